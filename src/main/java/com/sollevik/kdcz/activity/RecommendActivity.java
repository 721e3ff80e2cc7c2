/*
 * Holds a two-page tab screen built in onCreate. After the content view is set, ButterKnife fills
 * the annotated fields. init creates the two fragments, each given its title in a Bundle. It pairs
 * them with their tab titles in a MyViewPagerAdapter and links the TabLayout to the pager. The
 * exit image closes the activity.
 */
package com.sollevik.kdcz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevik.kdcz.R;
import com.sollevik.kdcz.adapter.MyViewPagerAdapter;
import com.sollevik.kdcz.fragment.PersoncenterFragment;
import com.sollevik.kdcz.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab screen: "推荐" shows a MyFragment and "我的" shows a PersoncenterFragment.
 */
public class RecommendActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.main_tab)
    TabLayout mainTab;
    @Bind(R.id.main_viewpager)
    ViewPager mainViewpager;
    MyViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragments;
    @Bind(R.id.exitrecommend)
    ImageView exitrecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommendactivity);
        // Must follow setContentView, because binding looks up the views by id in the layout that
        // is now shown.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mFragments = new ArrayList<>();
        //推荐列表
        Bundle b1 = new Bundle();
        b1.putString("title", "推荐");
        MyFragment recommend = new MyFragment();
        recommend.setArguments(b1);
        // Fragment positions 0 and 1 must match the order of the titles list below, since addData
        // pairs the two lists.
        mFragments.add(0, recommend);

        //我的
        Bundle b2 = new Bundle();
        b2.putString("title", "我的");
        PersoncenterFragment personcenter= new PersoncenterFragment();
        personcenter.setArguments(b2);
        mFragments.add(1, personcenter);

        mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());

        ArrayList<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("我的");
        mViewPagerAdapter.addData(titles, mFragments);


        //给ViewPager设置适配器
        mainViewpager.setAdapter(mViewPagerAdapter);
        // A limit of 2 covers more than the one neighbour either page has, so neither fragment's
        // view is torn down when the user switches tabs.
        mainViewpager.setOffscreenPageLimit(2);
        mainViewpager.addOnPageChangeListener(this);
        mainTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps tab taps and
        // swipes in step. Scrollable mode lets tabs keep their own width rather than filling the
        // bar.
        mainTab.setupWithViewPager(mainViewpager);
    }

    @OnClick(R.id.exitrecommend)
    public void onViewClicked(View view) {
        // The id check lets this handler safely ignore any other view that is routed here.
        if (view.getId() == R.id.exitrecommend){
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
