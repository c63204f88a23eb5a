/*
 * Maps a question list response: a public code and a list of Question entries, each with public
 * oId, oQuestion and field1 strings and no accessors.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

public class QuestionBean {

		/**
		 * responsebody : [{}]
		 * code : 0
		 */
		public String code;
		public List<Question> responsebody;

		public static class Question {

				public String oId;

				public String oQuestion;

				public String field1;
		}
}
