/*
 * Wraps the fragment_pattern layout, exposing a LockPatternView and two text views. Callers create
 * it through inflate, which inflates the layout and returns the binding. The text arguments become
 * firstText and secondText.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.safe.pattern.LockPatternView;

public abstract class PatternFragmentBinding extends ViewDataBinding {

  protected PatternFragmentBinding(Object bindingComponent, View root, int localFieldCount, LockPatternView patternView, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.patternView = patternView;
    this.firstText = text;
    this.secondText = text2;
  }

  @NonNull
  public static PatternFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so both overloads produce the same kind of
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatternFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding built for fragment_pattern is a
    // PatternFragmentBinding.
    return (PatternFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pattern, root, attachToRoot, component);
  }

  public final LockPatternView patternView;

  public final TextView firstText;

  public final TextView secondText;
}
