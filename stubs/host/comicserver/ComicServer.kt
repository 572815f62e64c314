// Stand-in for the comic server whose REST API the app reads (series, their chapters and page
// images), which cannot be had here. It serves only the endpoints the app calls, computed from a
// library folder: one folder per series with a series.json, holding one folder per chapter (named
// by its number) of page PNGs. Run alone: see README.md.
package comicserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ComicServer(private val library: File, port: Int = 0) {

    private class Author(val name: String, val role: String)

    private class SeriesFile(
        val title: String, val summary: String, val status: String,
        val genres: List<String>, val authors: List<Author>, val lastModified: String
    )

    private class Series(val id: String, val file: SeriesFile, val chapters: List<File>) {
        fun pages(chapter: File) = chapter.listFiles { f -> f.name.endsWith(".png") }!!.sortedBy { it.nameWithoutExtension.toInt() }

        fun json() = mapOf(
            "id" to id, "libraryId" to "library", "name" to file.title, "booksCount" to chapters.size,
            "lastModified" to file.lastModified,
            "metadata" to mapOf("title" to file.title, "summary" to file.summary, "status" to file.status, "genres" to file.genres),
            "booksMetadata" to mapOf("authors" to file.authors)
        )

        fun books() = chapters.map {
            val bookId = "$id-${it.name}"
            mapOf(
                "id" to bookId, "seriesId" to id, "name" to "第${it.name}话", "url" to "/api/v1/books/$bookId",
                "number" to it.name, "media" to mapOf("pagesCount" to pages(it).size)
            )
        }
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v1/") { exchange ->
            exchange.use { handle(it) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun allSeries() = library.listFiles { f -> File(f, "series.json").isFile }!!.sortedBy { it.name }.map { dir ->
        val chapters = dir.listFiles { f -> f.isDirectory }!!.sortedBy { it.name.toInt() }
        Series(dir.name, gson.fromJson(File(dir, "series.json").readText(), SeriesFile::class.java), chapters)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/v1/").split("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val series = allSeries()
        val one = series.find { it.id == path.getOrNull(1) }
        when {
            path == listOf("series") -> {
                var list = series.filter { s -> query["genre"]?.let { it in s.file.genres } ?: true }
                if (query["sort"] == "lastModified,desc") list = list.sortedByDescending { it.file.lastModified }
                list = list.take(query["size"]?.toInt() ?: 20)
                send(exchange, mapOf("content" to list.map { it.json() }))
            }
            path[0] == "books" && path.getOrNull(2) == "pages" -> {
                val owner = series.find { path[1].startsWith(it.id + "-") }
                val chapter = owner?.chapters?.find { "${owner.id}-${it.name}" == path[1] }
                val page = chapter?.let { owner.pages(it).getOrNull((path.getOrNull(3)?.toIntOrNull() ?: 0) - 1) }
                if (page == null) notFound(exchange) else sendPng(exchange, page)
            }
            one == null -> notFound(exchange)
            path[0] == "series" && path.size == 2 -> send(exchange, one.json())
            path[0] == "series" && path.getOrNull(2) == "books" -> send(exchange, mapOf("content" to one.books()))
            path[0] == "series" && path.getOrNull(2) == "thumbnail" -> sendPng(exchange, one.pages(one.chapters.first()).first())
            else -> notFound(exchange)
        }
    }

    private fun send(exchange: HttpExchange, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendPng(exchange: HttpExchange, file: File) {
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.write(file.readBytes())
    }

    private fun notFound(exchange: HttpExchange) = exchange.sendResponseHeaders(404, -1)
}

/** Serves [library folder, default stubs/library] on 127.0.0.1 at [port, default 8080] until stopped. */
fun main(args: Array<String>) {
    val server = ComicServer(File(args.getOrElse(0) { "stubs/library" }), args.getOrElse(1) { "8080" }.toInt()).start()
    println("comic server at ${server.url}")
}
