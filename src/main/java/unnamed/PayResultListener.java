package unnamed;

/** The outcome of a payment started by {@link PayHelper}; order is the pay method (1 WeChat, 2 Alipay). */
public interface PayResultListener {
    void onPaySuccess(String msg, int order);

    void onPayFailure(String msg, int order);

    void onPayCancel(String msg, int order);
}
