package unnamed;

/**
 * AdapterItem 生成工厂接口。
 */
public interface AdapterItemFactory<VH extends ItemViewBinder> {

    /**
     * 根据不同 ViewType 生成对应的 AdapterItem 实例。
     */
    VH onCreateViewHolder(int viewType);

    /**
     * 获取指定条目的 ViewType。
     */
    int getItemViewType(int position);

}
