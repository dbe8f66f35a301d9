package com.ralvoro.pda.rfid.uhf;

public class UHFConifg {
	UHF uhfReader = null;
	
	public UHFConifg(UHF reader){
		uhfReader = reader;
	}
	
	/**
	 * Returns the reply's status code, or -1 if the call throws or the reply cannot be parsed.
	 */
	public int Stop(){
		int rt = -1;
		try{
			String strRT = uhfReader.Stop();
			rt = uhfReader.GetReturnData(strRT);
		}catch(Exception e){
			
		}
		return rt;
	}
	
	/**
	 * 恢复出厂
	 * @return -1错误或失败
	 */
	public int SetReaderRestoreFactory(){
		int rt = -1;
		try{
			// The fixed argument is passed to SetRF as it stands.
			String strRT = uhfReader.SetRF("5AA5A55A");
			rt = uhfReader.GetReturnData(strRT);
		}catch(Exception e){
			
		}
		return rt;
	}
	

	/**
	 * 设置EPC基带参数
	 * @param basebandMode		基带速率
	 * @param qValue			初始Q值
	 * @param session			Session
	 * @param searchType		盘存选择
	 * @return -1错误或失败
	 */
	public int SetEPCBaseBandParam(int basebandMode,int qValue,int session,int searchType){
		int rt = -1;
		try{
			// Example: 1, 4, 0, 2 gives "1,1&2,4&3,0&4,2".
			String strParam = "1,"+basebandMode+"&2,"+qValue + "&3,"+session + "&4,"+searchType;
			String strRT = uhfReader.SetBaseBand(strParam);
			rt = uhfReader.GetReturnData(strRT);
		}catch(Exception e){
			
		}
		return rt;
	}
	
	/**
	 * 设置天线功率参数
	 * @param antCount			天线数量   1<=天线个数<=4 
	 * @param powerValue		功率值
	 * @return -1错误或失败
	 */
	public int SetANTPowerParam(int antCount,int powerValue){
		int rt = -1;
		try{
			String strParam = "";
			// An antCount outside 1..4 still calls SetPower, with an empty parameter string,
			// instead of returning -1.
			if(antCount > 0 && antCount <= 4){
				for(int i = 0;i < antCount;i++){
					// Every antenna gets the same power. Example: 2 antennas at 30 gives
					// "1,30&2,30".
					strParam += (i+1) + "," + powerValue;
					if(i != antCount -1){
						strParam += "&";
					}
				}				
			}
			String strRT = uhfReader.SetPower(strParam);
			rt = uhfReader.GetReturnData(strRT);
		}catch(Exception e){
			
		}
		return rt;
	}
	
	/**
	 * 设置标签事件过滤值
	 * @param repeatTimeFilter 	重复过滤时间间隔
	 * @param RSSIFilter			RSSI过滤值
	 * @return -1错误或失败
	 */
	public int SetTagUpdateParam(int repeatTimeFilter,int RSSIFilter){
		int rt = -1;
		try{
			// Example: 10 and 50 give "1,10&2,50".
			String strParam = "1,"+repeatTimeFilter+ "&2,"+ RSSIFilter;
			String strRT = uhfReader.SetTagUpdateParam(strParam);
			rt = uhfReader.GetReturnData(strRT);
		}catch(Exception e){
			
		}
		return rt;
	}
	

}
