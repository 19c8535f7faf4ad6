package com.sys.common.util.collections;

/**
 * 扩展(自定义)集合辅助工具类
 * 
 */
public class CollectionUtils_Ex {

	// 屏蔽构造方法
	private CollectionUtils_Ex() {
	}
}
