/*
 * Connects a MapActivity's views to its fields and click handler. bind looks up each required view
 * by id in the source and casts it into the matching field. It gives the back button a debouncing
 * listener that calls onClick, and unbind sets both fields back to null.
 */
package com.eltetor.ui.place;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.eltetor.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_back, "field 'mapBack' and method 'onClick'");
    target.mapBack = finder.castView(view, R.id.map_back, "field 'mapBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(  );
      }
    });
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  @Override public void unbind(T target) {
    target.mapBack = null;
    target.map = null;
  }
}
