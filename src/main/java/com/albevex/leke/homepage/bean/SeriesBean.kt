package com.albevex.leke.homepage.bean

/**
 * A series as the comic server answers it; a chapter list comes as [PageBean] of [BookBean].
 */
data class SeriesBean(
    val id: String = "",
    val libraryId: String = "",
    val name: String = "",
    val lastModified: String = "",
    val metadata: SeriesMetadataBean = SeriesMetadataBean(),
    val booksMetadata: BooksMetadataBean = BooksMetadataBean()
) {
    /**
     * The series as a list item; the cover URL is set apart, by the caller.
     */
    fun toBookItem(coverUrl: String = "") = BookItemBean(
        id = id,
        name = metadata.title.ifEmpty { name },
        title = name,
        description = metadata.summary,
        coverUrl = coverUrl,
        tag = metadata.genres.firstOrNull().orEmpty(),
        contentTags = metadata.genres,
        author = authors("writer"),
        illustrator = authors("penciller"),
        status = metadata.status,
        lastUpdate = lastModified,
        libraryId = libraryId
    )

    /**
     * Joins the names of the authors with exactly this role, space-separated: writers 林远 and 周默
     * give "林远 周默", and no match gives an empty string.
     */
    private fun authors(role: String) =
        booksMetadata.authors.filter { it.role == role }.joinToString(" ") { it.name }
}

/**
 * Every field has a default, so a bean built without arguments has empty text and lists, never
 * null.
 */
data class SeriesMetadataBean(
    val title: String = "",
    val summary: String = "",
    val status: String = "",
    val genres: List<String> = emptyList()
)

data class BooksMetadataBean(val authors: List<AuthorBean> = emptyList())

data class AuthorBean(val name: String = "", val role: String = "")

/**
 * One page of a server list answer; only its content is kept.
 */
data class PageBean<T>(val content: List<T> = emptyList())
