package com.sys.common.util.file.download;

/**
 * 下载流控和并发控制
 */
public interface VrvTokenBucket 
{
	/**
	 * 尝试申请从桶里面取n个Token
	 * @param requestNo 唯一的请求Id
	 * @param n 取的个数
	 * @return 是否可以取
	 */
	public boolean tryTake(long requestNo, int n);
	
	/**
	 * 完成了之后调用
	 * @param requestNo 请求编号
	 */
	public void completed(long requestNo);
}
