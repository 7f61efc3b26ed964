/*
 * Pages through a list of image paths with a ViewPager and shows a "n/total" label. Each page is a
 * new ImageView filled by Glide. The label is updated by the page-change listener and is also set
 * once directly for the starting page.
 */
package com.solvitec.dobynew.main.localfile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solvitec.dobynew.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The album's photos one by one, swiped, starting at the one tapped (extras "imgs", "position").
 */
public class ViewPagerActivity extends Activity {
    private ViewPager mViewPager;
    private TextView mTvIndex;
    private ArrayList<String> mImgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mImgs = getIntent().getStringArrayListExtra("imgs");
        // A missing extra becomes an empty list, so getCount and showIndex always have a list to
        // read.
        if (mImgs == null) {
            mImgs = new ArrayList<>();
        }
        // Index of the image to open on. It defaults to the first image.
        int position = getIntent().getIntExtra("position", 0);
        mViewPager = findViewById(R.id.view_pager);
        mTvIndex = findViewById(R.id.tv_img_index);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the file in the background, tied to this activity's lifecycle.
                Glide.with(ViewPagerActivity.this).load(new File(mImgs.get(position))).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page the pager no longer keeps, so only a few ImageViews stay alive.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The listener only reports changes, and opening on the page that is already current fires
        // nothing. So the label is also set directly on the next line.
        mViewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Position is 0-based. Position 2 of 5 images shows "3/5".
        mTvIndex.setText((position + 1) + "/" + mImgs.size());
    }
}
