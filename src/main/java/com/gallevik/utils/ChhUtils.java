package com.gallevik.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: starting screens, checks on input, dates, sizes and the popups.
 */
public class ChhUtils {

    /**
     * Starts cls; bundle, when not null, becomes the extras.
     */
    public static void SwitchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Starts cls for a result with requestCode.
     */
    public static void SwitchActivity(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 32 lower-case hex digits.
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int i = b & 0xff;
                if (i < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Dials number directly; the callers hold the CALL_PHONE permission first.
     */
    public static void MakingCalls(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * Characters a push alias may hold: letters, digits, Chinese characters and _@!#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return Pattern.matches("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$", s);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setUnderline(Activity activity, TextView tv, String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
    }

    public static int dp2px(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 where the system names none.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Shows a server time "yyyy-MM-dd HH:mm:ss": type 0 as "yyyy-MM-dd HH:mm", any other type as
     * "yyyy-MM-dd". Text that does not parse is returned as it came.
     */
    public static String getTime(int type, String time) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat out = new SimpleDateFormat(type == 0 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        try {
            return out.format(in.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * True when date (in format) is today or later, or this month or later for "yyyy-MM": the
     * screens then refuse to step forward into the future.
     */
    public static boolean judgementDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date day = sdf.parse(date);
            Date now = sdf.parse(sdf.format(new Date()));
            return !day.before(now);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves date (in format) by amount days, or by amount months when format has no day, shows
     * the result in tv and returns it.
     */
    public static String dateAddandLess(String format, String date, int amount, TextView tv) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(format.contains("dd") ? Calendar.DATE : Calendar.MONTH, amount);
        String result = sdf.format(calendar.getTime());
        tv.setText(result);
        return result;
    }

    /**
     * Reads the whole stream as UTF-8 text, keeping the line breaks.
     */
    public static String readTextFromSDcard(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Writes bitmap as JPEG to the cache folder as upload&lt;i&gt;.jpg, for sending as a form file.
     */
    public static File getBitmapFile(Activity activity, Bitmap bitmap, int i) {
        File file = new File(activity.getCacheDir(), "upload" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Asks whether to leave without saving; OK finishes activity.
     */
    public static void hintIsSave(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A popup of view as wide as the screen and as high as parent, closed by a touch outside or
     * the back key. It is not shown here.
     */
    public static PopupWindow initPopWindow(Activity activity, FrameLayout parent, View view) {
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight());
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        return pop;
    }

    /**
     * The photo source popup of the booking screens. Taking a photo starts the camera for
     * request code 1, whose thumbnail the screens read in onActivityResult.
     */
    public static PopupWindow photoPopWindow(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.old_pop_photo, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        view.findViewById(R.id.old_pop_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 1);
            }
        });
        view.findViewById(R.id.old_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        return pop;
    }

    /**
     * The quantity popup of the goods detail screen. type 0 puts the goods into the shopping cart,
     * type 1 goes to payment with them.
     */
    public static PopupWindow confirmBuyWindow(final Activity activity, final GoodsInfo info, final int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.old_pop_confirm_buy, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        TextView title = (TextView) view.findViewById(R.id.old_buy_title);
        TextView price = (TextView) view.findViewById(R.id.old_buy_price);
        final TextView num = (TextView) view.findViewById(R.id.old_buy_num);
        Button confirm = (Button) view.findViewById(R.id.old_buy_confirm);
        title.setText(info.getTitle());
        // the detail screen's rule: the price, or the unit price when there is none
        if (info.getPrice() == null || info.getPrice().equals("")) {
            price.setText("￥" + info.getDj());
        } else {
            price.setText("￥" + info.getPrice());
        }
        num.setText("1");
        view.findViewById(R.id.old_buy_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = Integer.parseInt(num.getText().toString());
                if (n > 1) {
                    num.setText(String.valueOf(n - 1));
                }
            }
        });
        view.findViewById(R.id.old_buy_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = Integer.parseInt(num.getText().toString());
                num.setText(String.valueOf(n + 1));
            }
        });
        confirm.setText(type == 0 ? "加入购物车" : "立即购买");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (type == 0) {
                    // the goods id as the detail screen takes it: id, or gid when id is empty
                    String gid = info.getId();
                    if (gid == null || gid.equals("")) {
                        gid = info.getGid();
                    }
                    RequestMap map = new RequestMap();
                    map.put("gid", gid);
                    map.put("num", num.getText().toString());
                    HttpUtils.doPost(API.addordergoodAPI, map, new RequestListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.getInt("code") == 1) {
                                    ToastUtils.show("已加入购物车", 3);
                                } else {
                                    ToastUtils.show(obj.optString("desc", "加入购物车失败"), 3);
                                }
                            } catch (JSONException e) {
                                ToastUtils.show("加入购物车失败", 3);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.show("加入购物车失败", 3);
                        }
                    }, true);
                } else {
                    info.setNum(num.getText().toString());
                    // the pay screen takes an array of goods under "datas"; it is named rather
                    // than imported so that these helpers don't hang on the screen's classes
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.gallevik.ui.GoodsPayActivity");
                    intent.putExtra("datas", new Parcelable[]{info});
                    activity.startActivity(intent);
                }
            }
        });
        return pop;
    }
}
