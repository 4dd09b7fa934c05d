/*
 * Robolectric tests that drive DetailsPage through its buttons, swipes, menu and dialogs. They
 * check the text shown, the toasts, the intents started, the clipboard, the preferences and the
 * favourites database. open() gives each test a fresh page on the category file "one", whose six
 * quotes the tests name by text and author. The click and menu helpers idle the main looper
 * afterwards, so dialogs and toasts posted by the page exist before ShadowDialog and ShadowToast
 * are read.
 */
package com.eltavia.qoutes2016;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** DetailsPage opened on "one" as FirstPage opens it, and the Favorites screen that its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailsPageTest {
    /**
     * The first quote of file "one". It is checked on the page, in the copy dialog, on the
     * clipboard and in the share text.
     */
    static final String FIRST = "Well done is better than well said.";
    DetailsPage page;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsPage.class).putExtra("filename", "one");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before a test touches them.
        page = Robolectric.buildActivity(DetailsPage.class, intent).setup().get();
    }

    /**
     * This is static so that it can read a view in any tree: the page window, a dialog window or a
     * list row.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    String text(int id) {
        // Searching the decor view also finds views outside the content area, such as those in the
        // toolbar.
        return text(page.getWindow().getDecorView(), id);
    }

    static void click(View view) {
        view.performClick();
        // Running the tasks queued on the main looper lets any dialog, toast or started activity
        // that the click posted take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(page.findViewById(id));
    }

    void menu(int id) {
        // This calls the page's options-item handling for the given id, as a tap on that menu
        // entry would.
        shadowOf(page).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickDialogYes() {
        // This assumes the newest dialog is a support AlertDialog, and presses its positive
        // button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE));
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * This is a straight horizontal drag at y 300, from x 400 to 400 + dx over 100 ms. With dx of
     * plus or minus 300, the drag is far past a 100-pixel swipe threshold such as
     * OnSwipeTouchListener's.
     */
    void swipe(float dx) {
        View view = page.findViewById(R.id.scrollViewer);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 400 + dx / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400 + dx, 300, 0));
    }

    void skip(String number) {
        click(R.id.moreImageButton);
        // R.id.custom is the AlertDialog's container for a custom view. The test expects its first
        // child to be the EditText for the number.
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(number);
        clickDialogYes();
    }

    @Test
    public void showsTheFirstQuoteWithItsNumber() {
        assertEquals(FIRST, text(R.id.textView));
        assertEquals("Benjamin Franklin", text(R.id.authorTB));
        assertEquals("1", text(R.id.textViewItemNumber));
        assertEquals("/6", text(R.id.textViewListSize));
    }

    @Test
    public void nextAndPreviousByButtonsAndSwipesStopAtEitherEnd() {
        // At the first quote, Previous only shows the start toast, and the number stays 1.
        click(R.id.previousButton);
        assertEquals("Swipe forward. You have reached start", toast());
        assertEquals("1", text(R.id.textViewItemNumber));
        click(R.id.nextButton);
        assertEquals("Knowing is not enough; we must apply.", text(R.id.textView));
        // A leftward swipe moves forward to quote 3, whose author is Horace, and the rightward
        // swipe after it goes back to 2.
        swipe(-300);
        assertEquals("Horace", text(R.id.authorTB));
        swipe(300);
        assertEquals("2", text(R.id.textViewItemNumber));
        // From quote 2, the first four taps reach 6. The fifth tap finds the end, so the end toast
        // shows and quote 6, by Seneca, stays on screen.
        for (int i = 0; i < 5; i++)
            click(R.id.nextButton);
        assertEquals("Swipe backwards. You have reached end", toast());
        assertEquals("6", text(R.id.textViewItemNumber));
        assertEquals("Seneca", text(R.id.authorTB));
    }

    @Test
    public void skipMovesToTheTypedNumberAndIgnoresMistakes() {
        // Typing 4 jumps straight to quote 4. An empty entry and 0 are ignored without moving, and
        // 7 is past the six quotes, so only a toast appears.
        skip("4");
        assertEquals("4", text(R.id.textViewItemNumber));
        assertEquals("Philip Sidney", text(R.id.authorTB));
        skip("");
        skip("0");
        assertEquals("4", text(R.id.textViewItemNumber));
        skip("7");
        assertEquals("You have entered a number greater than number of quotes. TRY AGAIN", toast());
        assertEquals("Philip Sidney", text(R.id.authorTB));
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        // The menu image button opens the copy dialog, so its text is read from the dialog's own
        // window.
        click(R.id.menuImageButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(FIRST, text(dialog.getWindow().getDecorView(), R.id.dialogQuote));
        click(dialog.findViewById(R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsQuoteAndAuthor() {
        // Sharing goes through a chooser that wraps the send intent. The text is the quote, then "
        // ~", then the author.
        menu(R.id.share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(FIRST + " ~Benjamin Franklin", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAndThanksOnResult() {
        // The page is expected to start the store intent for a result, because receiving RESULT_OK
        // for it produces the thank-you toast.
        menu(R.id.rateme);
        clickDialogYes();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=com.eltavia.qoutes2016", intent.getDataString());
        shadowOf(page).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("Thank you for rating this application", toast());
    }

    @Test
    public void rateFallsBackToTheStoreWebAddressWithoutAMarketApp() {
        // Only the web address is registered as something an activity resolves. With
        // checkActivities(true), Robolectric throws ActivityNotFoundException for the market
        // intent, so the page has to fall back to this address.
        String web = "http://play.google.com/store/apps/details?id=com.eltavia.qoutes2016";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(R.id.rateme);
        clickDialogYes();
        assertEquals(web, shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingRequestAppearsOnceAtTheSixthQuote() {
        // Five taps reach the sixth quote, where the rating request shows and the "rated"
        // preference is written. Going back and forward to quote 6 again leaves the same dialog as
        // the latest one, so no second request was made.
        for (int i = 0; i < 5; i++)
            click(R.id.nextButton);
        Dialog request = ShadowDialog.getLatestDialog();
        assertTrue(request.isShowing());
        assertEquals("rated", page.getSharedPreferences("rated", 0).getString("rated", null));
        request.dismiss();
        click(R.id.previousButton);
        click(R.id.nextButton);
        assertSame(request, ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreAppsOpensTheStoreSearch() {
        menu(R.id.moreapps);
        clickDialogYes();
        assertEquals(DetailsPage.storepathurl, shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialIsShownOnTheTenthTap() {
        // Both buttons count toward the ad. Nine taps log nothing, and the tenth tap, here a
        // Previous, makes the InterstitialAd logging show() in
        // stubs/com/google/android/gms/ads/InterstitialAd.java log exactly one line.
        for (int i = 0; i < 9; i++)
            click(R.id.nextButton);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        click(R.id.previousButton);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void toolbarArrowGoesBackToFirstPage() {
        ArrayList<View> arrow = new ArrayList<View>();
        // The back arrow has no id, so it is found inside the toolbar by its content description.
        page.findViewById(R.id.custom_toolbar).findViewsWithText(arrow, "Go Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(arrow.get(0));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FirstPage.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP together with the finishing page means the arrow returns to the
        // existing FirstPage instead of stacking a new one.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void addingTheSameQuoteAgainIsRefused() {
        menu(R.id.addtofav);
        assertEquals("Quote added to favorites list", toast());
        menu(R.id.addtofav);
        assertEquals("Quote ALREADY favorited", toast());
        // A new DatabaseClass reopens the shared connection, so this count reads what the page
        // actually stored.
        assertEquals(1, new DatabaseClass(page).getAllQuotes().size());
    }

    /** Saves the first two quotes, then opens Favorites from the menu. */
    RecyclerView favoritesWithTwoSaved() {
        // This saves quote 1, moves on, and saves quote 2 by Goethe. The intent that the
        // favourites menu entry started is then used to build the Favorites screen.
        menu(R.id.addtofav);
        click(R.id.nextButton);
        menu(R.id.addtofav);
        menu(R.id.favoritos);
        Intent intent = shadowOf(page).getNextStartedActivity();
        return (RecyclerView) Robolectric.buildActivity(Favorites.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    @Test
    public void favoritesListsEverySavedQuoteWithItsAuthor() {
        RecyclerView list = favoritesWithTwoSaved();
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the quote saved second, because getAllQuotes orders by id. The author
        // row shows a leading "~".
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Knowing is not enough; we must apply.", text(second, R.id.tv_quote));
        assertEquals("~Johann Wolfgang von Goethe", text(second, R.id.tv_author));
    }

    @Test
    public void tappingAFavoriteAndSayingYesRemovesIt() {
        RecyclerView list = favoritesWithTwoSaved();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        clickDialogYes();
        assertEquals(1, list.getAdapter().getItemCount());
        // A second Favorites screen reads the database again. Finding one row, Goethe's, shows
        // that the removal reached storage and not just the adapter.
        list = (RecyclerView) Robolectric.buildActivity(Favorites.class).setup().get().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("~Johann Wolfgang von Goethe", text(list.getChildAt(0), R.id.tv_author));
    }
}
