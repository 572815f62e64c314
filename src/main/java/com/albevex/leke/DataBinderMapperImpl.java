/*
 * Maps this app's 18 data-binding layouts to their generated binding classes and back.
 * getDataBinder turns an R.layout id into a small ordinal through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the inflated root view carries the expected tag string, and only then constructs the
 * matching BindingImpl. getLayoutId runs the reverse path, from a tag string to an R.layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a BR id into its name through
 * InnerBrLookup. The static tables and the switch are all keyed by the same 18 layouts, so adding
 * or renaming a layout means editing each of them together.
 */
package com.albevex.leke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.leke.databinding.ActivityAboutUsBindingImpl;
import com.albevex.leke.databinding.ActivityCategoryBindingImpl;
import com.albevex.leke.databinding.ActivityComicDetailBindingImpl;
import com.albevex.leke.databinding.ActivityContactBindingImpl;
import com.albevex.leke.databinding.ActivityDeduceResultBindingImpl;
import com.albevex.leke.databinding.ActivityMainBindingImpl;
import com.albevex.leke.databinding.ActivityReaderBindingImpl;
import com.albevex.leke.databinding.ActivitySplashAdBindingImpl;
import com.albevex.leke.databinding.ActivitySplashBindingImpl;
import com.albevex.leke.databinding.ActivityUpgradeBindingImpl;
import com.albevex.leke.databinding.ActivityWebviewBindingImpl;
import com.albevex.leke.databinding.DialogReaderChaptersBindingImpl;
import com.albevex.leke.databinding.FragmentClassBindingImpl;
import com.albevex.leke.databinding.FragmentDeduceBindingImpl;
import com.albevex.leke.databinding.FragmentHomepageBindingImpl;
import com.albevex.leke.databinding.FragmentMineBindingImpl;
import com.albevex.leke.databinding.ItemRecommendationBindingImpl;
import com.albevex.leke.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups, and
 * this class only reads them after its static initializers fill them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Ordinals start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
     * getDataBinder treats 0 as a layout not handled here, so an ordinal of 0 would make its
     * layout unreachable.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    private static final int LAYOUT_ACTIVITYCATEGORY = 2;
    private static final int LAYOUT_ACTIVITYCOMICDETAIL = 3;
    private static final int LAYOUT_ACTIVITYCONTACT = 4;
    private static final int LAYOUT_ACTIVITYDEDUCERESULT = 5;
    private static final int LAYOUT_ACTIVITYMAIN = 6;
    private static final int LAYOUT_ACTIVITYREADER = 7;
    private static final int LAYOUT_ACTIVITYSPLASH = 8;
    private static final int LAYOUT_ACTIVITYSPLASHAD = 9;
    private static final int LAYOUT_ACTIVITYUPGRADE = 10;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 11;
    private static final int LAYOUT_DIALOGREADERCHAPTERS = 12;
    private static final int LAYOUT_FRAGMENTCLASS = 13;
    private static final int LAYOUT_FRAGMENTDEDUCE = 14;
    private static final int LAYOUT_FRAGMENTHOMEPAGE = 15;
    private static final int LAYOUT_FRAGMENTMINE = 16;
    private static final int LAYOUT_ITEMRECOMMENDATION = 17;
    private static final int LAYOUT_LAYOUTENGINETOOLBAR = 18;
    /**
     * Keys are R.layout resource ids and values the ordinals above; the initial capacity of 18
     * matches the number of entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // Each put pairs a layout with the ordinal that its switch case in getDataBinder tests;
        // pairing a layout with the wrong ordinal would build the wrong binding class or reject a
        // valid tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_detail, LAYOUT_ACTIVITYCOMICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deduce_result, LAYOUT_ACTIVITYDEDUCERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_chapters, LAYOUT_DIALOGREADERCHAPTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deduce, LAYOUT_FRAGMENTDEDUCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation, LAYOUT_ITEMRECOMMENDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
    }

    /**
     * Builds the binding for a single inflated root view. Example: R.layout.fragment_mine looks up
     * ordinal 16, the view's tag must equal "layout/fragment_mine_0", and a
     * FragmentMineBindingImpl is returned; a layoutId outside the table yields 0 and the method
     * returns null without reading the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known; a known layout whose root has no tag
            // throws instead of returning null, so that case stays distinct from an unknown
            // layout, which returns null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the one tag string ending in "_0" for its layout; equals is
            // called on the literal, so a tag of any non-String type just fails the match and
            // reaches the IllegalArgumentException, whose message includes the received tag.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYABOUTUS:
                    if ("layout/activity_about_us_0".equals(tag)) {
                        return new ActivityAboutUsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCATEGORY:
                    if ("layout/activity_category_0".equals(tag)) {
                        return new ActivityCategoryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCOMICDETAIL:
                    if ("layout/activity_comic_detail_0".equals(tag)) {
                        return new ActivityComicDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comic_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCONTACT:
                    if ("layout/activity_contact_0".equals(tag)) {
                        return new ActivityContactBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYDEDUCERESULT:
                    if ("layout/activity_deduce_result_0".equals(tag)) {
                        return new ActivityDeduceResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_deduce_result is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYREADER:
                    if ("layout/activity_reader_0".equals(tag)) {
                        return new ActivityReaderBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSPLASH:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSPLASHAD:
                    if ("layout/activity_splash_ad_0".equals(tag)) {
                        return new ActivitySplashAdBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPGRADE:
                    if ("layout/activity_upgrade_0".equals(tag)) {
                        return new ActivityUpgradeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEBVIEW:
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                case LAYOUT_DIALOGREADERCHAPTERS:
                    if ("layout/dialog_reader_chapters_0".equals(tag)) {
                        return new DialogReaderChaptersBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_reader_chapters is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCLASS:
                    if ("layout/fragment_class_0".equals(tag)) {
                        return new FragmentClassBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDEDUCE:
                    if ("layout/fragment_deduce_0".equals(tag)) {
                        return new FragmentDeduceBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_deduce is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOMEPAGE:
                    if ("layout/fragment_homepage_0".equals(tag)) {
                        return new FragmentHomepageBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMINE:
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                case LAYOUT_ITEMRECOMMENDATION:
                    if ("layout/item_recommendation_0".equals(tag)) {
                        return new ItemRecommendationBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommendation is invalid. Received: " + tag);
                // Last ordinal, 18; every ordinal from 1 to 18 has a case that either returns or
                // throws, so no known layout leaves the switch.
                case LAYOUT_LAYOUTENGINETOOLBAR:
                    if ("layout/layout_engine_toolbar_0".equals(tag)) {
                        return new LayoutEngineToolbarBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
            }
        }
        // Reached only when the lookup gave 0, i.e. the layout id is not one of the 18 handled
        // here.
        return null;
    }

    /**
     * Multi-root overload that never constructs a binding: it returns null for a null or empty
     * array, for a layout not in the table, or when the first view has a tag, and throws only for
     * a known layout whose first view is untagged. Only views[0] is examined. The null and length
     * tests come first so the short-circuiting || never reads views.length or views[0] on a null
     * or empty array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose views[0].getTag() is null.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse of the tag check in getDataBinder: "layout/activity_main_0" yields
     * R.layout.activity_main, while a null tag or any string not in InnerLayoutIdLookup yields 0,
     * the same not-found value SparseIntArray gives elsewhere in this class.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // The assignment inside the condition fetches the boxed value once; testing it for null
        // before the return keeps the unboxing to int from throwing a NullPointerException on an
        // unknown tag.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    /**
     * SparseArray.get returns null for an id that was never put, so BR._all gives "_all", BR.m
     * gives "m", and any other id gives null.
     */
    @Override
    public String convertBrIdToString(int brId) {
        return InnerBrLookup.sKeys.get(brId);
    }

    /**
     * Returns a new list on each call holding one new mapper from the androidx base adapters
     * library; the capacity of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Nested holder class: under Java's class-initialization rules its static block runs the first
     * time sKeys is accessed, so the BR name table is built on the first convertBrIdToString call
     * rather than when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            // Entries must stay in step with BR.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.m, "m");
        }
    }

    /**
     * Inverse of the tag check: keys must be exactly the tag strings compared in getDataBinder,
     * and values the same R.layout ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. Like
     * InnerBrLookup, it is filled when getLayoutId first reads sKeys.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(18);

        static {
            // A repeated key would silently overwrite the earlier HashMap entry, so each tag
            // string must appear only once.
            sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
            sKeys.put("layout/activity_category_0", R.layout.activity_category);
            sKeys.put("layout/activity_comic_detail_0", R.layout.activity_comic_detail);
            sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
            sKeys.put("layout/activity_deduce_result_0", R.layout.activity_deduce_result);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_reader_0", R.layout.activity_reader);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_splash_ad_0", R.layout.activity_splash_ad);
            sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
            sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
            sKeys.put("layout/dialog_reader_chapters_0", R.layout.dialog_reader_chapters);
            sKeys.put("layout/fragment_class_0", R.layout.fragment_class);
            sKeys.put("layout/fragment_deduce_0", R.layout.fragment_deduce);
            sKeys.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/item_recommendation_0", R.layout.item_recommendation);
            sKeys.put("layout/layout_engine_toolbar_0", R.layout.layout_engine_toolbar);
        }
    }
}
