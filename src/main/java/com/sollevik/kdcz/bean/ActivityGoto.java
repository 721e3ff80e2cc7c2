/*
 * Maps a string type code to a screen and opens it. style compares type against "0" through "12"
 * in turn. Most codes build an Intent and hand it to stylehome, which attaches the title as the
 * KEY extra, starts the activity and plays the left-push animation. Others start their target
 * directly. The web, booking and dial targets read the fallback link, the province and the
 * telephone number from static fields on HomeActivity.
 */
package com.sollevik.kdcz.bean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.activity.BookingActivity;
import com.sollevik.kdcz.activity.CityListActivity;
import com.sollevik.kdcz.activity.HomeActivity;
import com.sollevik.kdcz.activity.Organization;
import com.sollevik.kdcz.activity.ProfessorActivity;
import com.sollevik.kdcz.activity.ReasonActivity;
import com.sollevik.kdcz.activity.ReasonActivity1;
import com.sollevik.kdcz.activity.SearchThing;
import com.sollevik.kdcz.activity.VedioActivity;
import com.sollevik.kdcz.activity.WebViewActivity;

public class ActivityGoto {

    /**
     * A null intent is ignored; otherwise title is passed as the "KEY" extra and the left-push
     * animation is applied.
     */
    public static void stylehome(Activity activity, String title, Intent intent) {
        if (intent != null) {
            intent.putExtra("KEY", title);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * type must be non-null, because equals is called on it. Codes 6, 7 and 11, and any unlisted
     * string, start nothing.
     */
    public static void style(Activity activity, String type, String title, String link) {
        if (type.equals("0")) {
            stylehome(activity, title, new Intent(activity, ReasonActivity.class));
        } else if (type.equals("1")) {
            stylehome(activity, title, new Intent(activity, ReasonActivity1.class));
        } else if (type.equals("2")) {
            stylehome(activity, title, new Intent(activity, ProfessorActivity.class));
        } else if (type.equals("3")) {

            Intent intent = new Intent(activity, WebViewActivity.class);
            // A non-empty link is used as is. An empty link falls back to HomeActivity.linkip, or
            // to webaddress when linkip is also empty. A null link or a null linkip throws inside
            // equals, and the catch then picks webaddress.
            try {
                if (link.equals("")) {
                    if (HomeActivity.linkip.equals("")) {
                        intent.putExtra("link", HomeActivity.webaddress);
                    } else {
                        intent.putExtra("link", HomeActivity.linkip);

                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", HomeActivity.webaddress);
            }
            stylehome(activity, title, intent);
        } else if (type.equals("4")) {

            Intent intent = new Intent(activity, BookingActivity.class);
            // Besides following the same link rules as type 3, the booking screen receives
            // HomeActivity.province as the city extra and a fixed diseasetype value.
            intent.putExtra("city", HomeActivity.province);
            try {
                if (link.equals("")) {
                    if (HomeActivity.linkip.equals("")) {
                        intent.putExtra("link", HomeActivity.webaddress);
                    } else {
                        intent.putExtra("link", HomeActivity.linkip);

                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", HomeActivity.webaddress);
            }
            intent.putExtra("diseasetype", "癫痫");
            stylehome(activity, title, intent);
        } else if (type.equals("5")) {
            // Opens the dialer prefilled with the number; it does not place the call, and no
            // animation or title is applied.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // The number comes from the static HomeActivity.telphone, wrapped in the tel: URI form
            // that ACTION_DIAL reads.
            intent.setData(Uri.parse("tel:" + HomeActivity.telphone));
            activity.startActivity(intent);

        } else if (type.equals("6")) {

        } else if (type.equals("7")) {
        } else if (type.equals("8")) {
            Intent intent = new Intent(activity, Organization.class);
            stylehome(activity, title, intent);
        } else if (type.equals("9")) {
            Intent intent = new Intent(activity, CityListActivity.class);
            // Uses request code 2, so the result comes back to the calling activity's
            // onActivityResult under that code. No KEY title is attached.
            activity.startActivityForResult(intent, 2);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else if (type.equals("10")) {
            Intent intent = new Intent(activity, VedioActivity.class);
            stylehome(activity, title, intent);
        } else if (type.equals("11")) {
        } else if (type.equals("12")) {
            // Skips stylehome, so the title is not passed. The animation call has to follow
            // startActivity to apply to this transition.
            activity.startActivity(new Intent(activity, SearchThing.class));
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }
}
