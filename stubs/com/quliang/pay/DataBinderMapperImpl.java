// Stand-in for the data-binding mapper of the maker's private pay module, which no registry serves: it maps no layouts: the data-binding runtime's merged mapper with none added.
package com.quliang.pay;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
