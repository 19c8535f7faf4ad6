/*
 * Holds the statistics for one source file. The constructor derives a Type from the file name's
 * suffix, and the caller later fills in the author and the counted code lines through the setters.
 * Each Type carries the text that marks an author line and a display name, so a file's kind
 * decides how its lines are read.
 */
package com.sys.common.util.statistics;

import com.sys.common.util.file.FileUtils;

/**
 * 描述: 源代码文件统计信息
 */
public class CodeFileInfo {

	public enum Type{
		JAVA("@author", "Java"), 
		JSP("author", "Jsp"),
		JS("author", "Js"), 
		XML("author", "Xml"), 
		Properties("author", "Properties"), 
		TXT("author", "Txt"), 
		OTHER("author", "Other");

		private String authorFlag;
		
		private String name;
		
		/**
		 * Matching is exact and case-sensitive, so "JAVA", an unknown suffix or null all give
		 * OTHER.
		 */
		public static Type getByFileSuffix(String fileSuffix){
			if("java".equals(fileSuffix)){
				return JAVA;
			}else if("jsp".equals(fileSuffix)){
				return JSP;
			}else if("jsp".equals(fileSuffix)){
				return JSP;
			}else if("js".equals(fileSuffix)){
				return JS;
			}else if("xml".equals(fileSuffix)){
				return XML;
			}else if("properties".equals(fileSuffix)){
				return Properties;
			}else if("txt".equals(fileSuffix)){
				return TXT;
			}else{
				return OTHER;
			}
		}
		
		private Type(String authorFlag,String name){
			this.authorFlag = authorFlag;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		
		public String getAuthorFlag() {
			return authorFlag;
		}

	}
	
	private Type type;
	
	private String author;
	
	private long codeLineCount;
	
	
	/**
	 * Only the type is set here; author stays null and codeLineCount stays 0 until the setters
	 * run.
	 */
	public CodeFileInfo(String fileName){
		String suffix = FileUtils.getFileSuffix(fileName);
		type = Type.getByFileSuffix(suffix);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public long getCodeLineCount() {
		return codeLineCount;
	}

	public void setCodeLineCount(long codeLineCount) {
		this.codeLineCount = codeLineCount;
	}

	public Type getType() {
		return type;
	}
	
	@Override
	public String toString() {
		return "CodeFileInfo [type=" + type + ", author=" + author + ", codeLineCount=" + codeLineCount + "]";
	}
	
	
	
}
