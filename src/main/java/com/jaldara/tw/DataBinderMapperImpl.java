/*
 * Maps this module's two data-binding layouts to internal ids and returns the base adapters mapper
 * as its only dependency.
 */
package com.jaldara.tw;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids; the values 1 and 2 are the internal ids for the home and link
   * fragments.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link, 2);
  }
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new  androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
