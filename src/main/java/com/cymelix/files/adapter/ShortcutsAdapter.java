/*
 * BaseAdapter for shortcut rows, each showing a ShortcutsModel's name, icon and a size text. The
 * size text is chosen by matching the shortcut's name against localized string resources, then
 * reading a static text field from PreviewThemeActivity when previewMode is set or from
 * StorageOverviewFragment otherwise. Rows are recycled through a view holder kept in each view's
 * tag.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.ShortcutsModel;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.theme.activity.PreviewThemeActivity;

import java.util.List;

public class ShortcutsAdapter extends BaseAdapter {
    private final List<ShortcutsModel> shortcuts;
    Context context;
    /**
     * Chooses which class's static size texts fill the count view; fixed at construction.
     */
    private final boolean previewMode;

    public ShortcutsAdapter(Context context, List<ShortcutsModel> shortcuts, boolean previewMode) {
        this.shortcuts = shortcuts;
        this.context = context;
        this.previewMode = previewMode;
    }

    @Override
    public int getCount() {
        return shortcuts.size();
    }

    @Override
    public Object getItem(int position) {
        return shortcuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder holder;
        View view = convertView;
        // A new view gets its holder stored as the tag, and a recycled convertView reuses that
        // holder, so child lookups happen only once per view.
        if (view == null) {
            holder = new ShortcutViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.shortcut_item, parent, false);
            holder.nameView = view.findViewById(R.id.text);
            holder.countView = view.findViewById(R.id.tvCount);
            holder.iconView = view.findViewById(R.id.imageview);
            view.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) view.getTag();
        }
        holder.nameView.setText(shortcuts.get(position).getName());
        holder.iconView.setImageResource(shortcuts.get(position).getImage());

        // Matching compares display names in the current locale, so a name matching none of the
        // six strings shows 0 MB, and renaming either the model's name or the resource breaks the
        // match. Applications maps to totalSizeText in preview mode but to cacheSizeText
        // otherwise. The static texts are read at bind time, so later changes show only after a
        // rebind.
        if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.text_photo)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.imagesSizeText : StorageOverviewFragment.imagesSizeText);
        else if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.text_video)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.videosSizeText : StorageOverviewFragment.videosSizeText);
        else if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.text_audio)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.audioSizeText : StorageOverviewFragment.audioSizeText);
        else if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.documents_other)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.documentsSizeText : StorageOverviewFragment.documentsSizeText);
        else if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.downloads)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.downloadsSizeText : StorageOverviewFragment.downloadsSizeText);
        else if (shortcuts.get(position).getName().equals(context.getResources().getString(R.string.applications)))
            holder.countView.setText(previewMode ? PreviewThemeActivity.totalSizeText : StorageOverviewFragment.cacheSizeText);
        else
            holder.countView.setText("0 MB");
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ShortcutViewHolder {
        TextView nameView, countView;
        AppCompatImageView iconView;
    }

}
