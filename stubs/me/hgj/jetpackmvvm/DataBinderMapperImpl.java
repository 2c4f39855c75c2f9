// Stand-in for the data-binding mapper of JetpackMvvm, which no registry serves: it maps no layouts: the data-binding runtime's merged mapper with none added.
package me.hgj.jetpackmvvm;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
