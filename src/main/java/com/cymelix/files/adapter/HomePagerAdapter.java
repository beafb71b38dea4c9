/*
 * Fragment pager whose pages are described by PageInfo records added through addPage. For each
 * page the base class calls instantiateItem, which finds an existing fragment or asks getItem;
 * getItem reuses the PageInfo's fragment or instantiates its class by name, then applies the
 * stored arguments. The fragment and position are written back into the PageInfo before the
 * onPageAdded hook runs. Titles come from fragments that implement TitleProvider. addPage does not
 * notify, so pages added after the pager is set up appear only after notifyDataSetChanged.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cymelix.files.explorer.ui.TitleProvider;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<PageInfo> pages = new ArrayList<>();

    public HomePagerAdapter(Context context, FragmentManager supportFragmentMgr) {
        // With this behaviour only the current page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(supportFragmentMgr, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void addPage(PageInfo pageInfo) {
        pages.add(pageInfo);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Goes through getItem, so a page that is not yet instantiated gets a new fragment created
        // just to read its title.
        Fragment fragment = getItem(position);

        return fragment instanceof TitleProvider
                ? ((TitleProvider) fragment).getTitle(getContext())
                : super.getPageTitle(position);
    }

    public Context getContext() {
        return context;
    }

    public PageInfo getPage(int position) {
        return pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class looks up an existing fragment by a tag built from getItemId and calls
        // getItem only when none is found.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        PageInfo pageInfo = getPage(position);

        // Storing the fragment lets later getItem calls return this instance instead of creating
        // another.
        pageInfo.fragment = fragment;
        pageInfo.position = position;

        onPageAdded(pageInfo);

        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo pageInfo = getPage(position);

        Fragment fragment = pageInfo.getFragment();
        if (fragment == null)
            fragment = Fragment.instantiate(getContext(), pageInfo.className);

        // Arguments are applied on every call, including to a reused fragment.
        fragment.setArguments(pageInfo.arguments);

        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so ids must be unique among the
        // pages.
        return getPage(position).id;
    }

    /**
     * Empty hook for subclasses, run after each instantiateItem with the page's fragment and
     * position filled in.
     */
    public void onPageAdded(PageInfo info) {

    }

    /**
     * Only id, className, arguments, tag and selected are parcelled, so fragment is null and
     * position -1 after a restore.
     */
    public static class PageInfo implements Parcelable {

        public static final Parcelable.Creator<PageInfo> CREATOR
                = new Parcelable.Creator<PageInfo>() {
            public PageInfo createFromParcel(Parcel source) {
                return new PageInfo(source);
            }

            public PageInfo[] newArray(int size) {
                return new PageInfo[size];
            }
        };
        public long id;
        public String className;
        public Bundle arguments;
        public boolean selected;
        public String tag;
        protected Fragment fragment;
        /**
         * Stays -1 until the page is instantiated.
         */
        protected int position = -1;

        public PageInfo(long id, String className, Bundle arguments) {
            this.id = id;
            this.className = className;
            this.arguments = arguments;
        }

        public PageInfo(long id, Class<? extends Fragment> clazz, Bundle arguments) {
            this(id, clazz.getName(), arguments);
        }

        public PageInfo(Parcel in) {
            // Reads in exactly the order writeToParcel writes; changing one side requires changing
            // the other.
            this(in.readLong(), in.readString(), in.readBundle());

            setTag(in.readString());
            setSelected(in.readInt() == 1);
        }

        public Fragment getFragment() {
            return fragment;
        }

        public PageInfo setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public PageInfo setTag(String s) {
            this.tag = s;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.className);
            dest.writeBundle(this.arguments);
            dest.writeString(this.tag);
            dest.writeInt(this.selected ? 1 : 0);
        }
    }

}
