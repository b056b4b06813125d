/*
 * Opens the dialogs built by DialogUtils and by the gift dialog classes inside a Robolectric
 * activity, then checks what they show and what they report. The helper shown runs the main looper
 * so pending dialog transactions complete, then finds a view in the dialog shown last. Every test
 * looks up its views this way after opening a dialog.
 */
package com.dialog;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.utils.DialogUtils;
import com.utils.R;
import com.view.LiWu;
import com.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogKitTest {

    @Test
    public void aWheelDialogAndTheDateDialogReportWhatWasPicked() {
        // Both dialogs share this activity's fragment manager. picked collects the values the
        // positive buttons report, in order.
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        final List<String> picked = new ArrayList<>();
        DialogUtils.showAgeSelectDialog(fm, null, null, null, true, new OneWheelDialog.OnOneWheelDialogClickListener() {
            @Override
            public void onPositiveClick(View clickView, String value1) {
                picked.add(value1);
            }

            @Override
            public void onNegativeClick(View clickView) {
            }
        });
        ((WheelView) shown(R.id.dialog_one_wheelview)).setDefaultIndex(10);
        // The wheel is moved with setDefaultIndex rather than a drag, and index 10 must be
        // reported as 28.
        shown(R.id.dialog_one_wheel_sure).performClick();

        // the last text is the date the wheels open on
        DialogUtils.showDateSelectDialog(fm, null, null, null, "1990-02-03", true, new ThreeWheelDialog.OnThreeWheelDialogClickListener() {
            @Override
            public void onPositiveClick(View clickView, String value1, String value2, String value3) {
                picked.add(value1 + "-" + value2 + "-" + value3);
            }

            @Override
            public void onNegativeClick(View clickView) {
            }
        });
        ((WheelView) shown(R.id.dialog_three_wheelview3)).setDefaultIndex(27);
        // Only the third wheel is moved, to index 27. The result must read 1990-02-28, so the
        // other two wheels keep the opening date's year and month.
        shown(R.id.dialog_three_wheel_sure).performClick();
        assertEquals(Arrays.asList("28", "1990-02-28"), picked);
    }

    @Test
    public void aDialogTheSystemBringsBackClosesInsteadOfFailing() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        DialogUtils.showCheckBoxDoubleBtnDialog(screen.get().getSupportFragmentManager(), "t", null, null, true,
                Arrays.asList("a", "b"), null);
        // Running the looper here makes sure the dialog is actually showing before the activity is
        // recreated.
        shown(R.id.dialog_two_btn_content);
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment may remain once the recreated activity has run its queue, so the restored
        // dialog has closed itself.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theGiftDialogsTakeAnEmptyCountOrChoiceAndTotalTheChosenGift() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        // Three gifts priced 10, 20 and 30; nothing else about them is set.
        List<LiWu> gifts = new ArrayList<>();
        for (String price : new String[]{"10", "20", "30"}) {
            LiWu gift = new LiWu();
            gift.price = price;
            gifts.add(gift);
        }
        // an empty count is one of the chosen gift; an empty choice is the first gift
        String[][] countChoiceTotal = {{"", "1", "20"}, {"2", "", "10"}};
        // Each row gives the count text, the choice text and the total the coin field must show
        // first. Each row is tried on all three gift dialogs.
        for (String[] c : countChoiceTotal) {
            for (BaseDialogFragment dialog : new BaseDialogFragment[]{
                    GiftDialog.newInstance(c[0], c[1], null, null, null, true, gifts, null),
                    GiftDialogs.newInstance(c[0], c[1], null, null, null, true, gifts, null),
                    GiftYueHuibaDialog.newInstance(c[0], c[1], null, null, null, true, gifts, null)}) {
                dialog.show(fm, "gift");
                assertEquals(c[2], ((TextView) shown(R.id.jinbishu)).getText().toString());
                // Only this dialog is checked after typing a count. Three of the first gift (10)
                // gives 30, and three of gift 1 (20) gives 60.
                if (dialog instanceof GiftYueHuibaDialog) {
                    ((EditText) shown(R.id.liwushu)).setText("3");
                    assertEquals(c[1].isEmpty() ? "30" : "60", ((TextView) shown(R.id.jinbishu)).getText().toString());
                }
                // Dismissed before the next dialog opens, so shown finds the new one.
                dialog.dismiss();
            }
        }
    }

    @Test
    public void twoWheelDialogsOpenedTogetherKeepTheirOwnLists() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        // Both dialogs are added before the looper runs, so they are live together. With no index
        // given, each is expected to open on its list's second entry. Reading a2 and b2 shows that
        // neither took the other's list.
        DialogUtils.showSingleWheelDialog(fm, Arrays.asList("a1", "a2", "a3"), null, null, null, true, null);
        DialogUtils.showSingleWheelDialog(fm, Arrays.asList("b1", "b2", "b3"), null, null, null, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        for (Fragment dialog : fm.getFragments()) {
            opened.add(((WheelView) ((DialogFragment) dialog).getDialog().findViewById(R.id.dialog_one_wheelview)).getSelectedText());
        }
        assertEquals(Arrays.asList("a2", "b2"), opened);
    }

    @Test
    public void anAlertMadeNotCancelableStays() {
        AlertDialog alert = DialogUtils.showAlert(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "t", "m",
                "ok", null, null, null, null, null, null, false, null, null);
        assertFalse(shadowOf(alert).isCancelable());
    }

    private static <T extends View> T shown(int id) {
        // Idling lets pending fragment transactions and dialog shows complete before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
