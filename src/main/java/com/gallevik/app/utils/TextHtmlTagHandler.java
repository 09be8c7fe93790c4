package com.gallevik.app.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the custom tag {@code <cfont size='15'>…</cfont>} for Html.fromHtml: the enclosed text
 * gets an absolute text size of size sp. A cfont without size leaves the text as it is.
 *
 * Html hands a TagHandler no attributes, so they are read from the parser's element being
 * opened (field theNewElement of the TagSoup parser Html uses, whose atts() are SAX Attributes).
 */
public class TextHtmlTagHandler implements Html.TagHandler {
    private static final String TAG_CFONT = "cfont";

    private Context mContext;
    /** Start offset and size in px (-1 for none) of each open cfont. */
    private Deque<int[]> mOpenTags = new ArrayDeque<>();

    public TextHtmlTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_CFONT.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            String size = getAttribute(xmlReader, "size");
            int px = -1;
            if (size != null) {
                px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size),
                        mContext.getResources().getDisplayMetrics());
            }
            mOpenTags.push(new int[]{output.length(), px});
        } else if (!mOpenTags.isEmpty()) {
            int[] open = mOpenTags.pop();
            if (open[1] >= 0 && output.length() > open[0]) {
                output.setSpan(new AbsoluteSizeSpan(open[1]), open[0], output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field field = xmlReader.getClass().getDeclaredField("theNewElement");
            field.setAccessible(true);
            Object element = field.get(xmlReader);
            if (element == null) {
                return null;
            }
            Attributes atts = (Attributes) element.getClass().getMethod("atts").invoke(element);
            return atts.getValue(name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
