/*
 * Holds final references to the views of a storage summary. These are three cards, two
 * DonutProgress rings with title and value labels and icons, three relative panels, a details
 * layout, a footer, and a summary row with label, value and icon. The class is abstract and does
 * no binding itself; its constructor stores the twenty-one views a subclass passes after giving
 * the component, root and field count to ViewDataBinding.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.explorer.ui.DonutProgress;

public abstract class StorageProgressBinding extends ViewDataBinding {
    public final CardView firstCard;

    public final CardView secondCard;

    public final DonutProgress firstProgress;

    public final TextView firstTitle;

    public final TextView firstValue;

    public final AppCompatImageView firstIcon;

    public final CardView thirdCard;

    public final DonutProgress secondProgress;

    public final TextView secondTitle;

    public final TextView secondValue;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    /**
     * thirdValue is an AppCompatImageView, not a TextView like firstValue and secondValue, so text
     * cannot be set on it through this field.
     */
    public final AppCompatImageView thirdValue;

    public final FrameLayout footerLayout;

    public final LinearLayout detailsLayout;

    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelThree;

    public final TextView summaryLabel;

    public final TextView summaryValue;

    public final AppCompatImageView summaryIcon;

    /**
     * The parameter order interleaves the groups (thirdCard sits between firstIcon and
     * secondProgress). Many parameters also share the CardView, TextView or AppCompatImageView
     * types, so a misordered call still compiles.
     */
    protected StorageProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView firstCard, CardView secondCard, DonutProgress firstProgress,
            TextView firstTitle, TextView firstValue, AppCompatImageView firstIcon,
            CardView thirdCard, DonutProgress secondProgress, TextView secondTitle,
            TextView secondValue, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
            AppCompatImageView thirdValue, FrameLayout footerLayout, LinearLayout detailsLayout,
            RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree,
            TextView summaryLabel, TextView summaryValue, AppCompatImageView summaryIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstProgress = firstProgress;
        this.firstTitle = firstTitle;
        this.firstValue = firstValue;
        this.firstIcon = firstIcon;
        this.thirdCard = thirdCard;
        this.secondProgress = secondProgress;
        this.secondTitle = secondTitle;
        this.secondValue = secondValue;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.thirdValue = thirdValue;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.summaryLabel = summaryLabel;
        this.summaryValue = summaryValue;
        this.summaryIcon = summaryIcon;
    }
}
