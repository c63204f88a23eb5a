/*
 * Wraps one recommended activity: a status code and a single ResponseBody with the activity id and
 * picture address.
 */
package com.velvovan.djzx.ui.bean;

public class UnionAcRecommendBean {

	/**
	 * responsebody : {"activityManagementId":"活动管理编号","activityPictureAddress":"活动图片地址"}
	 * code : 0
	 */

	private String code;
	private ResponseBody responsebody;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The accessors here are getResponsebody and setResponsebody with a lowercase b, unlike
	 * getResponseBody on the other beans. Callers must use this spelling.
	 */
	public ResponseBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(ResponseBody responsebody) {
		this.responsebody = responsebody;
	}

	public static class ResponseBody {
		/**
		 * activityManagementId : 活动管理编号
		 * activityPictureAddress : 活动图片地址
		 */

		private String activityManagementId;
		private String activityPictureAddress;

		public String getActivityManagementId() {
			return activityManagementId;
		}

		public void setActivityManagementId(String activityManagementId) {
			this.activityManagementId = activityManagementId;
		}

		public String getActivityPictureAddress() {
			return activityPictureAddress;
		}

		public void setActivityPictureAddress(String activityPictureAddress) {
			this.activityPictureAddress = activityPictureAddress;
		}
	}
}
