/*
 * Checks two sets of rules without the network. The first is how APIs turns a language name into a
 * URL folder and script. The second is how DatabaseHandler finds and deletes saved posts by their
 * exact title.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;
import com.norbenor.livenews.sqlitedbfiles.NewsToDb;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** The folder that each language gets, as "Kannada English Telugu Other". */
    private static String folders(Function<String, String> url) {
        StringBuilder folders = new StringBuilder();
        // The lower-case "english" matches none of the three names exactly, so it shows where each
        // builder sends an unknown language.
        for (String language : new String[]{"Kannada", "English", "Telugu", "english"}) {
            // The next-to-last path segment is the folder. For example,
            // ".../english/post.php?id=42" splits so that "english" comes just before
            // "post.php?id=42".
            String[] path = url.apply(language).split("/");
            folders.append(folders.length() == 0 ? "" : " ").append(path[path.length - 2]);
        }
        return folders.toString();
    }

    @Test
    public void apisMapEachLanguageToItsFolder() {
        // These four builders know Kannada, English and Telugu, and they send any other name, even
        // lower-case english, to the telugu folder.
        String threeWay = "kannada english telugu telugu";
        assertEquals(threeWay, folders(APIs::getHomeSliderAPIURL));
        assertEquals(threeWay, folders(APIs::getTheHomePostsAPIURL));
        assertEquals(threeWay, folders(language -> APIs.getThePostsAPIURL(language, "42")));
        assertEquals(threeWay, folders(language -> APIs.getThePostsByCategoryAPIURL(language, 7)));
        // These builders know only Kannada. Every other name goes to english, Telugu included.
        String kannadaOrEnglish = "kannada english english english";
        assertEquals(kannadaOrEnglish, folders(APIs::getTopNewsAPIURL));
        assertEquals(kannadaOrEnglish, folders(APIs::getVideoNewsAPIURL));
        assertEquals(kannadaOrEnglish, folders(APIs::getSlider1CategoryNewsAPIURL));
        assertEquals(kannadaOrEnglish, folders(APIs::getTheLiveTVAPIURL));
        assertEquals(kannadaOrEnglish, folders(APIs::getSlider2CategoryNewsAPIURL));
        assertEquals(kannadaOrEnglish, folders(APIs::getSlider3CategoryNewsAPIURL));

        assertTrue(APIs.getThePostsAPIURL("English", "42").endsWith("/english/post.php?id=42"));
        assertTrue(APIs.getThePostsByCategoryAPIURL("Telugu", 7).endsWith("/telugu/posts-by-catagory.php?cat_id=7"));
        assertTrue(APIs.getKannadaCategories().endsWith("/kannada/catagories-ain.php"));
    }

    @Test
    public void savedPostsAreFoundAndDeletedByTitle() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The store starts empty for each test, so the title is not found yet.
        assertFalse(db.CheckIsDataAlreadyInDBorNot("Same title"));
        db.addNewsToDb(new NewsToDb("[1]", "Same title", "<p>A</p>", "a.jpg"));
        // A second row with the same title is stored, not rejected, and the store then holds three
        // rows.
        db.addNewsToDb(new NewsToDb("[2]", "Same title", "<p>B</p>", "b.jpg"));
        db.addNewsToDb(new NewsToDb("[3]", "Other title", "<p>C</p>", "c.jpg"));
        assertTrue(db.CheckIsDataAlreadyInDBorNot("Same title"));
        // The lookup is case-sensitive, so a title that differs only in case is not found.
        assertFalse(db.CheckIsDataAlreadyInDBorNot("same title"));

        // Rows come back in the order they were added, with all four fields as given.
        NewsToDb first = db.getAllDataFromSqlite().get(0);
        assertEquals("[1] Same title <p>A</p> a.jpg",
                first.getNewsId() + " " + first.getNewsTitle() + " " + first.getNewsContent() + " " + first.getNewsImage());

        // One call removes both "Same title" rows and returns true. The repeat returns false
        // because no row matches any more, and the three rows drop to one.
        assertTrue(db.deleteTitle("Same title"));
        assertFalse(db.deleteTitle("Same title"));
        assertEquals(1, db.getAllDataFromSqlite().size());
        assertEquals("Other title", db.getAllDataFromSqlite().get(0).getNewsTitle());
    }
}
