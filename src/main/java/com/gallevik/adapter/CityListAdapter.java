/*
 * Builds the city picker list. Position 0 is a locate row whose text and click follow locateState,
 * and each position p from 1 shows mCities[p - 1]. The constructor records in letterIndexes the
 * list position of the first city for each pinyin initial. getLetterPosition serves those
 * positions to callers, and getView uses them to show a letter header only on that first row. Taps
 * on either kind of row go to the OnCityClickListener, which must be set before the first tap.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.model.CityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The city picker: row 0 shows the located city, the rows after it list every city in the given
 * (pinyin) order, with the letter shown above the first city of each letter.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * States given to updateLocateState.
     */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;

    /**
     * These are the view types returned by getItemViewType; ListView needs them to lie in
     * 0..getViewTypeCount()-1, here 0 and 1.
     */
    private static final int TYPE_LOCATE = 0;
    private static final int TYPE_CITY = 1;
    /**
     * This is the key under which letterIndexes maps to position 0, the locate row.
     */
    private static final String LOCATE_LETTER = "定位";

    private Context context;
    private List<CityInfo> mCities;
    /**
     * First letter -> list position of the first city with that letter ("定位" -> 0).
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    /**
     * The locate row shows its locating text until updateLocateState reports another state.
     */
    private int locateState = LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public CityListAdapter(Context context, List<CityInfo> cities) {
        this.context = context;
        this.mCities = cities;
        letterIndexes.put(LOCATE_LETTER, 0);
        // Cities are expected in pinyin order, and only the first index of each letter is kept,
        // shifted by one for the locate row. Example: Anqing, Beijing, Baoding give A -> 1 and B
        // -> 2, and Baoding is skipped because B is already present.
        for (int i = 0; i < cities.size(); i++) {
            String letter = getLetter(cities.get(i));
            if (!letterIndexes.containsKey(letter)) {
                letterIndexes.put(letter, i + 1);
            }
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * state is LOCATING, FAILED or SUCCESS; city is the located city for SUCCESS.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * Position of the first row under letter, or -1 when no city starts with it.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    /**
     * Returns the upper-cased first pinyin character. Locale.ROOT keeps the result the same in
     * every device language. An empty pinyin makes substring throw.
     */
    private String getLetter(CityInfo city) {
        return city.getPinyin().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    @Override
    public int getCount() {
        // The count is one more than the number of cities, to make room for the locate row.
        return mCities.size() + 1;
    }

    @Override
    public CityInfo getItem(int position) {
        // The locate row has no CityInfo, so it returns null.
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_LOCATE) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.old_item_city_locate, parent, false);
            }
            TextView state = (TextView) convertView.findViewById(R.id.old_city_locate_state);
            // Any other state value leaves the text as it was.
            switch (locateState) {
                case LOCATING:
                    state.setText("正在定位...");
                    break;
                case FAILED:
                    state.setText("定位失败，点击重试");
                    break;
                case SUCCESS:
                    state.setText(locatedCity);
                    break;
            }
            // The listener is set again on each bind. A tap while LOCATING does nothing, FAILED
            // calls onLocateClick to retry, and SUCCESS picks the located city.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == FAILED) {
                        onCityClickListener.onLocateClick();
                    } else if (locateState == SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity);
                    }
                }
            });
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_item_city, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Here position is at least 1, so getItem never returns null.
        final CityInfo city = getItem(position);
        String letter = getLetter(city);
        holder.letter.setText(letter);
        // The header shows only on the first row of its letter: with B -> 2 it shows at position 2
        // but not at 3. GONE is set explicitly because a recycled row may still show the header
        // from its last use.
        holder.letter.setVisibility(letterIndexes.get(letter) == position ? View.VISIBLE : View.GONE);
        holder.name.setText(city.getName());
        // The click listener sits on the name view, not on the whole row.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCityClickListener.onCityClick(city.getName());
            }
        });
        return convertView;
    }

    /**
     * Holds the letter and name views of a city row, so a recycled row needs no new findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView letter;
        TextView name;

        ViewHolder(View view) {
            letter = (TextView) view.findViewById(R.id.old_city_letter);
            name = (TextView) view.findViewById(R.id.old_city_name);
        }
    }
}
