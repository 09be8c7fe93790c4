/*
 * Orders SortModel entries by their letters string so a sorted index list has consistent groups;
 * any pair not involving the two special symbols falls back to String.compareTo, which is
 * case-sensitive.
 */
package com.gallevik.app.widget.indexrecyleview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {

		// "@" 排在最后，"#" 排在最前，其余按字母比较
		if (o1.getLetters().equals(o2.getLetters())) {
			return 0;
		} else if (o1.getLetters().equals("@")
				|| o2.getLetters().equals("#")) {
			return 1;
		} else if (o1.getLetters().equals("#")
				|| o2.getLetters().equals("@")) {
			return -1;
		} else {
			return o1.getLetters().compareTo(o2.getLetters());
		}
	}

}
