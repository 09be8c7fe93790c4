package com.gallevik.app.activity;

import static com.gallevik.app.activity.OBDToolsJobTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.fragment.MineFragment;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The profile: its fields from the server, each edited and kept; the avatar up to the photo picker. */
public class PersonalInfoJobTest extends JobTest {

    /** The Mine tab, then the head of it, as a person opens their profile. */
    static PersonalInfoActivity openProfile(HomeActivity home) {
        view(home, R.id.index_mine).performClick();
        view(home, R.id.head_group).performClick();
        PersonalInfoActivity info = follow(home, PersonalInfoActivity.class);
        waitUntil("the profile shown", () -> shown(info, R.id.mobile).contains("****"));
        return info;
    }

    /** A text on the Mine tab. */
    static String mineTab(HomeActivity home, int id) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return ((TextView) tab.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static String shown(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Opens the editor of a field from the profile, types the value and saves it. */
    static PersonalInfoEditActivity edit(PersonalInfoActivity info, int field, String value) {
        view(info, field).performClick();
        PersonalInfoEditActivity edit = follow(info, PersonalInfoEditActivity.class);
        ((EditText) view(edit, R.id.value)).setText(value);
        view(edit, R.id.function_map).performClick();
        return edit;
    }

    /** Waits for the editor to close with its result and hands the result back to the profile, as Android would. */
    static void saved(PersonalInfoActivity info, PersonalInfoEditActivity edit) {
        waitUntil("the editor closed", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(info).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void fieldsAreEditedAndKept() {
        HomeActivity home = openHomeLoggedIn("13906000031");
        PersonalInfoActivity info = openProfile(home);
        assertEquals("139****0031", shown(info, R.id.mobile));
        assertEquals("139****0031", shown(info, R.id.nick_name));
        assertEquals("普通会员", shown(info, R.id.vip_level));

        PersonalInfoEditActivity nick = edit(info, R.id.nick_name, "老王");
        assertEquals("修改昵称", shown(nick, R.id.title_txt));
        saved(info, nick);
        waitUntil("the new nick shown", () -> shown(info, R.id.nick_name).equals("老王"));
        assertEquals("老王", mineTab(home, R.id.user_name));

        view(info, R.id.gender).performClick();
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) gender.findViewById(R.id.man)).setChecked(true);
        gender.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the gender shown", () -> shown(info, R.id.gender).equals("男"));

        view(info, R.id.birth_day).performClick();
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.MARCH, 5);
        pickDate(birthday);
        waitUntil("saved", () -> shownText(info).contains("修改成功"));

        // What the server kept, as the profile shows it when opened again.
        PersonalInfoActivity again = openProfile(home);
        assertEquals("老王", shown(again, R.id.nick_name));
        assertEquals("男", shown(again, R.id.gender));
        assertEquals("1990-03-05", shown(again, R.id.birth_day));
        assertEquals("老王", server.user("13906000031").get("nick").getAsString());
    }

    @Test
    public void idCardNumberMustBeValid() {
        PersonalInfoActivity info = openProfile(openHomeLoggedIn("13906000032"));

        PersonalInfoEditActivity card = edit(info, R.id.id_no, "43010419900305");
        waitUntil("the hint shown", () -> shownText(card).contains("请输入正确的18位身份证号"));

        // Right in form, wrong in its check digit: the server refuses it.
        ((EditText) view(card, R.id.value)).setText("430104199003051234");
        view(card, R.id.function_map).performClick();
        waitUntil("the refusal shown", () -> shownText(card).contains("身份证号码有误"));
        assertFalse(card.isFinishing());

        ((EditText) view(card, R.id.value)).setText("");
        view(card, R.id.function_map).performClick();
        waitUntil("the hint shown", () -> shownText(card).contains("请填写身份证号"));

        ((EditText) view(card, R.id.value)).setText("430104199003051236");
        view(card, R.id.function_map).performClick();
        saved(info, card);
        waitUntil("the number shown", () -> shown(info, R.id.id_no).equals("430104199003051236"));
    }

    @Test
    public void avatarIsPickedFromTheAlbum() {
        PersonalInfoActivity info = openProfile(openHomeLoggedIn("13906000033"));
        view(info, R.id.avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.do_album).performClick();
        // The album's photos can't be had here: the test stops where the picker opens for one photo.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
    }
}
