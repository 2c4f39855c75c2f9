/*
 * Loads draw-style video ads through the GDT native unified SDK and reports them to the mediation
 * layer as bridges. loadDrawAd builds a listener, sets the download-confirmation policy and video
 * duration bounds from the slot value set on a NativeUnifiedAD, then requests the configured ad
 * count. On load, each ad is wrapped in a GdtDrawNative with a resolved VideoOption and its bridge
 * collected for notifyAdSuccess. Empty results and errors go to notifyAdFailed.
 */
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtDrawLoader extends MediationAdLoaderImpl {
	
	@Override
	public void realLoader(Context context, final MediationAdSlotValueSet valueSet) {
		loadDrawAd(context, valueSet);
	}

	private void loadDrawAd(final Context context, final MediationAdSlotValueSet valueSet) {
		NativeADUnifiedListener gdtAdListener = new NativeADUnifiedListener() {
			@Override
			public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDataList) {
				// A null or empty list is reported as failure code 80001 rather than as a success
				// with no ads.
				if (nativeUnifiedADDataList != null && nativeUnifiedADDataList.size() > 0) {
					List<Bridge> result = new ArrayList<>();
					for (NativeUnifiedADData drawAd : nativeUnifiedADDataList) {
						// Each ad gets its own bridge, so the success list holds one bridge per
						// returned ad, in the SDK's order.
						Bridge bridge = getGMBridge();
						// A ready VideoOption is used as is, and a GMAdSlotGDTOption is copied
						// field by field. Any other value, including null, keeps these default
						// options.
						VideoOption videoOption = new VideoOption.Builder().build();
						if (valueSet.getGdtVideoOption() instanceof VideoOption) {
							videoOption = ((VideoOption) valueSet.getGdtVideoOption());
						} else if (valueSet.getGdtVideoOption() instanceof GMAdSlotGDTOption) {

							VideoOption.Builder builder = new VideoOption.Builder();
							GMAdSlotGDTOption gdtOption = (GMAdSlotGDTOption) valueSet.getGdtVideoOption();
							if (gdtOption != null) {
								builder.setAutoPlayPolicy(gdtOption.getGDTAutoPlayPolicy());
								builder.setAutoPlayMuted(gdtOption.isGDTAutoPlayMuted());
								builder.setDetailPageMuted(gdtOption.isGDTDetailPageMuted());
								builder.setEnableDetailPage(gdtOption.isGDTEnableDetailPage());
								builder.setEnableUserControl(gdtOption.isGDTEnableUserControl());
							}
							videoOption = builder.build();
						}
						// The GdtDrawNative is not kept here; it is given the bridge and this
						// loader, and only the bridge is reported.
						new GdtDrawNative(context, drawAd, GdtDrawLoader.this, bridge, videoOption);
						result.add(bridge);
					}
					notifyAdSuccess(result);
				} else {
					notifyAdFailed(80001, "请求成功，但无广告可用");
				}
			}

			@Override
			public void onNoAD(AdError adError) {
				// A null error still ends in a failure callback with code 80001, so the caller is
				// always notified.
				if (adError != null) {
					notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
				} else {
					notifyAdFailed(80001, "error is null");
				}
			}
		};
		NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, valueSet.getADNId(), gdtAdListener);
		DownAPPConfirmPolicy downAPPConfirmPolicy = null;
		// The policy may come as the SDK enum or as an integer tag. An integer other than 0 or 1
		// sets no policy, while any other type falls back to Default.
		if (valueSet.getGdtDownAPPConfirmPolicy() instanceof DownAPPConfirmPolicy) {
			downAPPConfirmPolicy = (DownAPPConfirmPolicy) valueSet.getGdtDownAPPConfirmPolicy();
			nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
		} else if (valueSet.getGdtDownAPPConfirmPolicy() instanceof Integer) {
			Integer downAPPConfirmPolicyTag = (Integer) valueSet.getGdtDownAPPConfirmPolicy();
			// 0: default policy, 1: no confirmation
			switch (downAPPConfirmPolicyTag) {
				case 0:
					downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
					nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
					break;
				case 1:
					downAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm;
					nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
					break;
			}
		} else {
			downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
			nativeUnifiedAD.setDownAPPConfirmPolicy(downAPPConfirmPolicy);
		}
		int maxVideoDuration = valueSet.getGdtMaxVideoDuration();
		int minVideoDuration = valueSet.getGdtMinVideoDuration();
		// Values of zero or below are not passed, which leaves the SDK's own limits in place.
		if (minVideoDuration > 0) {
			nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
		}
		if (maxVideoDuration > 0) {
			nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
		}
		// The request is asynchronous, and results arrive later through gdtAdListener.
		nativeUnifiedAD.loadData(valueSet.getAdCount());
	}
}
