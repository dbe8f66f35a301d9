package com.ralvoro.pda.rfid.uhf;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

/**
 * 超高频标签 （读取、写标签、锁定、销毁）
 */
public class Tag6C {
	/**
	 * Builds the text parameter strings the UHF reader expects for read, write, lock and destroy
	 * commands. Each reply is turned into an int with GetReturnData.
	 */
	UHF uhfReader = null;

	/**
	 * 
	 * @param reader
	 *            超高频RFID读写对象
	 */
	public Tag6C(UHF reader) {
		// Every method goes through this reader. A null reader makes every call return -1 through
		// the caught exception.
		this.uhfReader = reader;
	}

	/**
	 * 读取标签
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取读标签类型
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC(int antNo, int readType) {
		// Any exception is swallowed and leaves rt at -1. This includes a null string argument
		// reaching trim() or length(), and a null reader. Callers only ever see -1 or the value of
		// GetReturnData.
		int rt = -1;
		try {
			// The reader takes a "|"-separated text list: antenna, then read type, then optional
			// sub-parameters. Each sub-parameter has the form "code,hexdata", and several of them
			// are joined by "&".
			String readParam = antNo + "|" + readType;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取读标签类型
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC(int antNo, int readType, String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 配置访问密码
			readParam += "|" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签EPC
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchEPC(int antNo, int readType, String sEPC) {
		int rt = -1;
		try {
			// The trailing "|" opens the sub-parameter field that the mask is appended to.
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			// Bit address 0x20 is word 2 of the EPC bank, the first word after the CRC and PC
			// words. The mask is therefore compared against the EPC itself, starting at its first
			// word.
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			// Code 1 marks the mask sub-parameter: bank, start bit address, bit length, then the
			// mask hex itself. Its length byte and data both come from the trimmed string, so they
			// agree.
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签EPC
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchEPC(int antNo, int readType, String sEPC,
			int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签EPC
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchEPC(int antNo, int readType, String sEPC,
			int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchTID(int antNo, int readType, String sTID) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			// The TID bank (02) is matched from bit 0, so the mask has to start with the first TID
			// characters.
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;
			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchTID(int antNo, int readType, String sTID,
			int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取指定标签TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_MatchTID(int antNo, int readType, String sTID,
			int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word 的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID(int antNo, int readType) {
		int rt = -1;
		try {
			// Without match data, the parameter list ends after the TID read sub-parameter.
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006";

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC,
			int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC,
			int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID,
			int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID,
			int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData(int antNo, int readType, int readStart,
			int readLen) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen);

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType,
			int readStart, int readLen, String sEPC) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType,
			int readStart, int readLen, String sEPC, int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sEPC
	 *            要匹配的标签EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType,
			int readStart, int readLen, String sEPC, int matchWordStartIndex,
			String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sEPC.trim().length() * 4));
			matchParam += sEPC.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sTID
	 *            要匹配的标签TID
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchTID(int antNo, int readType,
			int readStart, int readLen, String sTID) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchTID(int antNo, int readType,
			int readStart, int readLen, String sTID, int matchWordStartIndex) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 读取标签 EPC 和TID 和用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param readType
	 *            读取标签类型
	 * @param readStart
	 *            读取的起始字地址
	 * @param readLen
	 *            读取标签数据长度（字）
	 * @param sTID
	 *            要匹配的标签TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int GetEPC_TID_UserData_MatchTID(int antNo, int readType,
			int readStart, int readLen, String sTID, int matchWordStartIndex,
			String accessPassword) {
		int rt = -1;
		try {
			String readParam = antNo + "|" + readType;

			// 读取 TID 参数配置
			readParam += "|" + "2,0006&";

			// 配置用户区数据参数 3[ 2 Byte 起始字地址 1 Byte 字长度 十六进制数
			readParam += "3,"
					+ Helper_Protocol.GetHexStringByUInt16(readStart)
					+ Helper_String.PrintHexString((byte) readLen) + "&";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += Helper_Protocol
					.GetHexStringByUInt16(matchWordStartIndex * 16);
			matchParam += Helper_String
					.PrintHexString((byte) (sTID.trim().length() * 4));
			matchParam += sTID.trim();
			readParam += "1," + matchParam;

			// 配置访问密码
			readParam += "&" + "5,"
					+ accessPassword.trim();

			// 获得读取标签返回值
			String rtStr = uhfReader.Read_EPC(readParam);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签EPC 数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入EPC 区数据
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteEPC(int antNo, String sWriteData) {
		int rt = -1;
		try {
			// Empty write data sends nothing and returns -1. Null write data throws inside the try
			// and also returns -1.
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "1|"; // EPC 存储区
				// Writing starts at word 1, so the PC word is written in the same operation as the
				// EPC. The PC built below therefore has to carry the new length.
				param += "0001|"; // 字段起始地址

				int iLen = 0;
				// Rounds the hex character count up to whole 16-bit words of four hex characters
				// each. Both 24 characters and 22 characters give 6 words. The count is taken from
				// the raw string, spaces included, while the data appended below has its spaces
				// removed.
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				
				// The EPC length in words goes into the top five bits of the 16-bit PC word, which
				// is why iLen is shifted by 11. For example, 24 hex characters give iLen 6, and 6
				// << 11 = 12288, written as "3000". iLen must stay below 32, or the PC needs five
				// hex digits and no longer fits the four that PadLeft assumes.
				int i_PC = iLen << 11; // EPC 字长左移 11 位作为 PC
				String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC),4,'0');  //固定（补齐）PC 的长度为4位
				// The total length is the PC word plus iLen data words, so a short last word is
				// filled with trailing zeros. For example, 22 data characters give iLen 6: "3000",
				// then the data, then two "0", 28 characters in all.
				String s_EPC = Helper_String.PadRight(s_PC + sWriteData.replace(" ", ""), ((iLen+1) * 4), '0');  //固定（补齐）EPC 长度
				param += s_EPC; // EPC_Data

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签EPC 数据区，指定EPC 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入EPC 区数据
	 * @param sMatchData
	 *            要匹配的EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteEPC_MatchEPC(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "1|"; // EPC 存储区
				param += "0001|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				
				int i_PC = iLen << 11; // EPC 字长左移 11 位作为 PC
				String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC),4,'0');  //固定（补齐）PC 的长度为4位
				String s_EPC = Helper_String.PadRight(s_PC + sWriteData.replace(" ", ""), ((iLen+1) * 4), '0');  //固定（补齐）EPC 长度
				param += s_EPC + "|"; // EPC_Data

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "01";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				// No trailing separator is added, because no password sub-parameter follows in
				// this overload.
				param += "1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签EPC 数据区，指定EPC 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入EPC 区数据
	 * @param sMatchData
	 *            要匹配的EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteEPC_MatchEPC(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "1|"; // EPC 存储区
				param += "0001|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				
				int i_PC = iLen << 11; // EPC 字长左移 11 位作为 PC
				String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC),4,'0');  //固定（补齐）PC 的长度为4位
				String s_EPC = Helper_String.PadRight(s_PC + sWriteData.replace(" ", ""), ((iLen+1) * 4), '0');  //固定（补齐）EPC 长度
				param += s_EPC + "|"; // EPC_Data

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "01";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				// On EPC write calls, the access password goes under code 2, joined to the mask
				// with "&".
				param += "1," + matchParam + "&";

				// 配置访问密码 2[访问密码]
				param += "2," + accessPassword.trim();

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签EPC 数据区,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入EPC 区数据
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteEPC_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "1|"; // EPC 存储区
				param += "0001|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				
				int i_PC = iLen << 11; // EPC 字长左移 11 位作为 PC
				String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC),4,'0');  //固定（补齐）PC 的长度为4位
				String s_EPC = Helper_String.PadRight(s_PC + sWriteData.replace(" ", ""), ((iLen+1) * 4), '0');  //固定（补齐）EPC 长度
				param += s_EPC + "|"; // EPC_Data

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				// The mask is the last sub-parameter here, so nothing is appended after it.
				param += "1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签EPC 数据区,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入EPC 区数据
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteEPC_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "1|"; // EPC 存储区
				param += "0001|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				
				int i_PC = iLen << 11; // EPC 字长左移 11 位作为 PC
				String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC),4,'0');  //固定（补齐）PC 的长度为4位
				String s_EPC = Helper_String.PadRight(s_PC + sWriteData.replace(" ", ""), ((iLen+1) * 4), '0');  //固定（补齐）EPC 长度
				param += s_EPC + "|"; // EPC_Data

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				param += "1," + matchParam + "&";

				// 配置访问密码 2[访问密码]
				param += "2," + accessPassword.trim();

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签用户数据区
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入用户区的数据
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteUserData(int antNo, String sWriteData) {
		int rt = -1;
		try {
			// An empty string returns -1 without contacting the reader.
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "3|"; // 用户数据区
				// User-bank writes always start at word 0. Only the length of the data decides how
				// many words are written.
				param += "0000|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				// Pads the trimmed data with zeros to whole words, so "ABC" becomes one word and
				// is sent as "ABC0". The word count comes from the untrimmed length, so
				// surrounding spaces can add extra zero padding.
				String s_UserData = Helper_String.PadRight(sWriteData.trim(), (iLen * 4), '0');
				param += s_UserData;
				
				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {
		}
		return rt;
	}

	/**
	 * 写标签用户数据区,指定EPC匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入用户区的数据
	 * @param sMatchData
	 *            要匹配的EPC数据（十六进制数）
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteUserData_MatchEPC(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "3|"; // 用户数据区
				param += "0000|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				String s_UserData = Helper_String.PadRight(sWriteData.trim(), (iLen * 4), '0');
				param += s_UserData + "|";

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "01";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				param += "1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写标签用户数据区,指定EPC匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入用户区的数据
	 * @param sMatchData
	 *            要匹配的EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteUserData_MatchEPC(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "3|"; // 用户数据区
				param += "0000|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				String s_UserData = Helper_String.PadRight(sWriteData.trim(),(iLen * 4),'0');
				param += s_UserData + "|";

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "01";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				param += "1," + matchParam;

				// 配置访问密码
				param += "&" + "2," + accessPassword.trim();

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写标签用户数据区,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入用户区的数据
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteUserData_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "3|"; // 用户数据区
				param += "0000|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				String s_UserData = Helper_String.PadRight(sWriteData.trim(),	(iLen * 4), '0');
				param += s_UserData + "|";

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				param += "1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写标签用户数据区,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入用户区的数据
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteUserData_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() > 0) {
				String param = "";
				param += antNo + "|";
				param += "3|"; // 用户数据区
				param += "0000|"; // 字段起始地址

				int iLen = 0;
				if ((sWriteData.length() % 4) == 0) {
					iLen = sWriteData.length() / 4;
				} else {
					iLen = (sWriteData.length() / 4) + 1;
				}
				String s_UserData = Helper_String.PadRight(sWriteData.trim(),(iLen * 4),'0');
				param += s_UserData + "|";

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				param += "1," + matchParam;

				// 配置访问密码
				param += "&" + "2," + accessPassword.trim();

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写访问密码
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的访问密码（8 位）
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteAccessPassWord(int antNo, String sWriteData) {
		int rt = -1;
		try {
			// Only an 8-hex-character password (32 bits, two words) is sent. Any other length
			// returns -1 without contacting the reader.
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				// The access password occupies words 2 and 3 of the reserved bank (bank 0).
				param += "0002|"; // 字段起始地址
				param += sWriteData;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写访问密码
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的访问密码（8 位）
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteAccessPassWord(int antNo, String sWriteData,
			String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				param += "0002|"; // 字段起始地址
				param += sWriteData;
				// The current access password follows the new value as sub-parameter 2.
				param += "|2," + accessPassword;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写访问密码,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的访问密码（8 位）
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteAccessPassWord_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				param += "0002|"; // 字段起始地址
				param += sWriteData;
				// Here the password sub-parameter comes before the mask, and the mask is joined to
				// it with "&".
				param += "|2," + accessPassword;

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				// The mask is joined with "&" after the password that precedes it.
				param += "&1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写销毁密码
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的销毁密码（8 位）
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteDestroyPassWord(int antNo, String sWriteData) {
		int rt = -1;
		try {
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				// The destroy password occupies words 0 and 1 of the reserved bank (bank 0).
				param += "0000|"; // 字段起始地址
				param += sWriteData;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写销毁密码
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的销毁密码（8 位）
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteDestroyPassWord(int antNo, String sWriteData,
			String accessPassword) {
		int rt = -1;
		try {
			// Lengths other than 8 return -1 and send nothing.
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				param += "0000|"; // 字段起始地址
				param += sWriteData;
				param += "|2," + accessPassword;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 写销毁密码,指定匹配TID
	 * 
	 * @param antNo
	 *            天线号
	 * @param sWriteData
	 *            要写入的销毁密码（8 位）
	 * @param sMatchData
	 *            要匹配的TID
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int WriteDestroyPassWord_MatchTID(int antNo, String sWriteData,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			if (sWriteData.length() == 8) {
				String param = "";
				param += antNo + "|";
				param += "0|"; // 密码存储区
				param += "0000|"; // 字段起始地址
				param += sWriteData;
				param += "|2," + accessPassword;

				// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
				// 掩码数据
				String matchParam = "";
				matchParam += "02";
				matchParam += Helper_Protocol
						.GetHexStringByUInt16(matchWordStartIndex * 16);
				matchParam += Helper_String
						.PrintHexString((byte) (sMatchData.trim().length() * 4));
				matchParam += sMatchData.trim();
				// As in the access-password variant, the password comes first and the TID mask
				// second.
				param += "&1," + matchParam;

				// 获得写标签返回值
				String rtStr = uhfReader.WriteEPC(param);
				rt = uhfReader.GetReturnData(rtStr);
			}
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 锁定标签
	 * 
	 * @param antNo
	 *            天线号
	 * @param lockArea
	 *            锁定的存储区
	 * @param lockType
	 *            锁定的属性
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Lock(int antNo, int lockArea, int lockType) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			// lockArea and lockType are sent as decimal text, not as hex.
			param += lockArea + "|";
			param += lockType;

			// 获得锁定标签返回值
			String rtStr = uhfReader.LockEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 锁定标签 ，指定EPC 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param lockArea
	 *            锁定的存储区
	 * @param lockType
	 *            锁定的属性
	 * @param sMatchData
	 *            要匹配的EPC
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Lock_MatchEPC(int antNo, int lockArea, int lockType,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			param += lockArea + "|";
			param += lockType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			// The EPC mask for lock and destroy is placed at bit 0x20, word 2 of the EPC bank.
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			param += "1," + matchParam;

			// 获得锁定标签返回值
			String rtStr = uhfReader.LockEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 锁定标签 ，指定EPC 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param lockArea
	 *            锁定的存储区
	 * @param lockType
	 *            锁定的属性
	 * @param sMatchData
	 *            要匹配的EPC数据（十六进制数）
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Lock_MatchEPC(int antNo, int lockArea, int lockType,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			param += lockArea + "|";
			param += lockType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			// The "&" joins the mask to the password sub-parameter that follows under code 2.
			param += "1," + matchParam + "&";

			// 配置访问密码 2[访问密码]
			param += "2," + accessPassword.trim();

			// 获得锁定标签返回值
			String rtStr = uhfReader.LockEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 锁定标签 ，指定TID 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param lockArea
	 *            锁定的存储区
	 * @param lockType
	 *            锁定的属性
	 * @param sMatchData
	 *            要匹配的TID 数据（十六进制数）
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Lock_MatchTID(int antNo, int lockArea, int lockType,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			param += lockArea + "|";
			param += lockType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			param += "1," + matchParam;

			// 获得锁定标签返回值
			String rtStr = uhfReader.LockEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 锁定标签 ，指定TID 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param lockArea
	 *            锁定的存储区
	 * @param lockType
	 *            锁定的属性
	 * @param sMatchData
	 *            要匹配的TID 数据（十六进制数）
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @param accessPassword
	 *            访问密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Lock_MatchTID(int antNo, int lockArea, int lockType,
			String sMatchData, int matchWordStartIndex, String accessPassword) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			param += lockArea + "|";
			param += lockType + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			// Reassigning the parameter changes only the local copy; the caller's string is
			// unchanged.
			sMatchData = "1," + matchParam;
			param += sMatchData + "&";

			// 配置访问密码 2[访问密码]
			param += "2," + accessPassword.trim();

			// 获得锁定标签返回值
			String rtStr = uhfReader.LockEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 销毁标签
	 * 
	 * @param antNo
	 *            天线号
	 * @param destroyPassword
	 *            销毁密码
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Destroy(int antNo, String destroyPassword) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			// The destroy password is appended as given, with no length check and no trim.
			param += destroyPassword;

			// 获得销毁标签返回值
			String rtStr = uhfReader.DestroyEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 销毁标签 ,指定EPC 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param destroyPassword
	 *            销毁密码
	 * @param sMatchData
	 *            要匹配的EPC 数据
	 * @param matchWordStartIndex
	 *            EPC 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Destroy_MatchEPC(int antNo, String destroyPassword,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			// The password is followed by "|" so the mask sub-parameter lands in the next field.
			param += destroyPassword + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "01";
			matchParam += "0020";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			param += "1," + matchParam;

			// 获得销毁标签返回值
			String rtStr = uhfReader.DestroyEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}

	/**
	 * 销毁标签 ,指定TID 匹配
	 * 
	 * @param antNo
	 *            天线号
	 * @param destroyPassword
	 *            销毁密码
	 * @param sMatchData
	 *            要匹配的TID 数据
	 * @param matchWordStartIndex
	 *            TID 掩码匹配起始字地址
	 * @return -1 （异常），否则为读写器返回值
	 */
	public int Destroy_MatchTID(int antNo, String destroyPassword,
			String sMatchData, int matchWordStartIndex) {
		int rt = -1;
		try {
			String param = "";
			param += antNo + "|";
			param += destroyPassword + "|";

			// 配置匹配参数 [ 1 byte 数据区编号 2 bytes 起始位置（二进制位,Word的倍数）1 byte 掩码长度（二进制位）
			// 掩码数据
			String matchParam = "";
			matchParam += "02";
			matchParam += "0000";
			matchParam += Helper_String
					.PrintHexString((byte) (sMatchData.trim().length() * 4));
			matchParam += sMatchData.trim();
			param += "1," + matchParam;

			// 获得销毁标签返回值
			String rtStr = uhfReader.DestroyEPC(param);
			rt = uhfReader.GetReturnData(rtStr);
		} catch (Exception e) {

		}
		return rt;
	}
}
