package com.dialog;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.utils.DialogUtils;
import com.utils.R;
import com.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogKitTest {

    @Test
    public void aWheelDialogAndTheDateDialogReportWhatWasPicked() {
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
        shown(R.id.dialog_three_wheel_sure).performClick();
        assertEquals(Arrays.asList("28", "1990-02-28"), picked);
    }

    private static <T extends View> T shown(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
