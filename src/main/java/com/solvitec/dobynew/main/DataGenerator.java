/*
 * Holds the fixed data behind MainActivity's four tabs as parallel arrays indexed by tab position.
 * getFragments builds one fragment per tab in the same order, and getTabView inflates a tab's
 * custom view from the arrays. The icon and title arrays and the fragment order must stay aligned,
 * because one position indexes them all.
 */
package com.solvitec.dobynew.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.main.localfile.LocalImageFragment;
import com.solvitec.dobynew.main.mainHome.HomeFragment;
import com.solvitec.dobynew.main.mainMessage.MessageFragment;
import com.solvitec.dobynew.main.mainMine.MineFragment;

/**
 * The four tabs of MainActivity: their fragments, icons (normal and selected) and titles.
 */
public class DataGenerator {

    /**
     * Normal icons in tab order: home, message, album, mine; position 0 to 3 matches getFragments.
     */
    public static final int[] mTabRes = new int[]{R.drawable.tab_home_normal, R.drawable.tab_message_normal,
            R.drawable.tab_album_normal, R.drawable.tab_mine_normal};
    /**
     * Selected-state icons at the same positions as mTabRes.
     */
    public static final int[] mTabResPressed = new int[]{R.drawable.tab_home_pressed, R.drawable.tab_message_pressed,
            R.drawable.tab_album_pressed, R.drawable.tab_mine_pressed};
    /** The dot on the Mine tab when a newer app version exists. */
    public static final int[] mTab = new int[]{R.drawable.tab_new_version_dot};
    /**
     * Title string ids in the same tab order as the icon arrays.
     */
    public static final int[] mTabTitle = new int[]{R.string.tab_home, R.string.tab_message,
            R.string.tab_album, R.string.tab_mine};

    public static Fragment[] getFragments(String from) {
        // Each fragment receives the same from value, and the array order fixes which fragment
        // sits at which tab.
        Fragment[] fragments = new Fragment[4];
        fragments[0] = HomeFragment.newInstance(from);
        fragments[1] = MessageFragment.newInstance(from);
        fragments[2] = LocalImageFragment.newInstance(from);
        fragments[3] = MineFragment.newInstance(from);
        return fragments;
    }

    /**
     * The custom view of tab position: icon, title and the (empty) update dot.
     */
    public static View getTabView(Context context, int position) {
        // Inflating with a null parent means the root's own layout parameters from the layout file
        // are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = view.findViewById(R.id.tab_content_image);
        // The tab starts with its normal icon; a position outside 0–3 throws
        // ArrayIndexOutOfBoundsException.
        tabIcon.setImageResource(mTabRes[position]);
        TextView tabText = view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitle[position]);
        return view;
    }
}
