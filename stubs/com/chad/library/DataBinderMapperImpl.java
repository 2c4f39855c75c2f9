// Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper's data-binding module, which no registry serves: it maps no layouts: the data-binding runtime's merged mapper with none added.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
