/*
 * Lazily builds one shared reporter that passes log text and data reports to an RPC service,
 * converting request and result models on the way in and out.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class AlipayReporter implements ReportClient {


    public static ReportClient instance;

    public static ReportRpcService reportService;

    /**
     * Returns null for a null context. Otherwise the first call sets both statics, so later calls
     * ignore their context and appId. logCollect and sendReport need this call first, because
     * reportService is set only here.
     */
    public static ReportClient create(Context context, String appId) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            reportService = ReportRpcServiceFactory.getService(context, appId);
            instance = new AlipayReporter();
        }
        return instance;
    }

    @Override
    public boolean logCollect(String amsLog) throws JSONException {
        return reportService.logCollect(amsLog);
    }

    @Override
    public ReportResult sendReport(ReportRequest request) throws InterruptedException {
        DataReportRequest dataReportRequest = ReportModelConverter.toDataReportRequest(request);
        return ReportModelConverter.toReportResult(reportService.reportData(dataReportRequest));
    }
}
