/*
 * Maps one question's detail: a public code and a Question whose oId, oQuestion and oAnswer
 * strings are public fields with no accessors.
 */
package com.velvovan.djzx.ui.bean;

public class QuestionInfoBean {

		/**
		 * responsebody : {"oId":"0","oQuestion":"77777777778888888888888888888888888888888","oAnswer":"4444444444222222222222233333333333333333"}
		 * code : 0
		 */

		public String code;
		public Question responsebody;

		public static class Question {

				public String oId;

				public String oQuestion;

				public String oAnswer;

		}
}
