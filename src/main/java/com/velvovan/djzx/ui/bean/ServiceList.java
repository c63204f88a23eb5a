/*
 * Maps a service list response whose body is an object, not an array: an sUrl string beside a list
 * of ListBean entries. Each entry has id, picture, title, content, address and phone strings.
 * Callers go through getResponseBody and then getList, checking each for null.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class ServiceList {

	/**
	 * responsebody : {"sUrl":"","list":[{"scId":"","scPicture":"","scTitle":"","scContent":"","scAddress":"","scPhone":""}]}
	 * code : 0
	 */

	private String code;
	/**
	 * Here responsebody is an object, whereas ServiceListBean takes a bare array. Choose the bean
	 * that matches the response shape.
	 */
	private ResponseBody responsebody;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ResponseBody getResponseBody() {
		return responsebody;
	}

	public void setResponseBody(ResponseBody responsebody) {
		this.responsebody = responsebody;
	}

	public static class ResponseBody {

		/**
		 * sUrl sits alongside the list in the body and is returned as set; the sample leaves it
		 * empty.
		 */
		private String sUrl;
		private List<ListBean> list;

		public String getSUrl() {
			return sUrl;
		}

		public void setSUrl(String sUrl) {
			this.sUrl = sUrl;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		/**
		 * Same fields as ServiceInfoBean's ServiceInfo, without scType.
		 */
		public static class ListBean {

			private String scId;
			private String scPicture;
			private String scTitle;
			private String scContent;
			private String scAddress;
			private String scPhone;

			public String getScId() {
				return scId;
			}

			public void setScId(String scId) {
				this.scId = scId;
			}

			public String getScTitle() {
				return scTitle;
			}

			public void setScTitle(String scTitle) {
				this.scTitle = scTitle;
			}

			public String getScPicture() {
				return scPicture;
			}

			public void setScPicture(String scPicture) {
				this.scPicture = scPicture;
			}

			public String getScAddress() {
				return scAddress;
			}

			public void setScAddress(String scAddress) {
				this.scAddress = scAddress;
			}

			public String getScPhone() {
				return scPhone;
			}

			public void setScPhone(String scPhone) {
				this.scPhone = scPhone;
			}

			public String getScContent() {
				return scContent;
			}

			public void setScContent(String scContent) {
				this.scContent = scContent;
			}
		}
	}
}
