/*
 * Provides MD5 and SHA digests, a reversible text scrambling, and helpers that convert int arrays
 * to and from bytes, shorts and delimited strings. encrypt places the characters at random,
 * ordered slots of a short array and fills the rest with non-printable values. It then adds each
 * slot to its successor, doubles the last, and writes each value as six characters after a chain
 * of base conversions. decrypt undoes these steps in reverse order. encoding, asc, dsc and power
 * do the radix work.
 */
package org.dorlalor.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * 加密器
 *
 */
public class Encrypt { 
	
	private Encrypt(){}
	
	/**
	 * @param input
	 * @return byte[16]
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] encryptByMD5(String input) throws NoSuchAlgorithmException{
		MessageDigest md=MessageDigest.getInstance("MD5");
		return md.digest(input.getBytes());
	}
	
	/**
	 * @param input
	 * @return byte[20]	
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] encryptBySHA(String input) throws NoSuchAlgorithmException{
		MessageDigest md=MessageDigest.getInstance("SHA");
		return md.digest(input.getBytes());
	}

    /**
	 * encrypt string
	 * @param input
	 * @return
	 */
	public static String encrypt(String input){
		// The slot count grows with the input: "abc" (3 chars) gets 16 slots, a 10-char input 32,
		// a 20-char input 64 and a 40-char input 80, so the output is always longer than the
		// input.
		int encryptsize=0;
		int rl=input.length();
		if (rl<8) encryptsize=16;
		else if (rl<16) encryptsize=32;
        else if (rl<32) encryptsize=64;
		else encryptsize=rl*2;
		return encrypt(input, encryptsize);
	}
	
	/**
	 * encrypt string
	 * @param input 被加密的字符串
	 * @param encryptsize 此参数虽不改变加密结果，但影响结果的长度
	 * @return
	 */
	public static String encrypt(String input, int encryptsize){
		// Each slot becomes six output characters, so "abc" with 16 slots yields 96 characters.
		char[] cs=input.toCharArray();
		int obit=cs.length;
		short[] ss=null;
		if (obit<encryptsize){
			ss=new short[encryptsize];
			int[] ps=new int[obit];
			int p;
			for (int ip=0;ip<obit;){
				// The slots drawn run from 1 to encryptsize-1 and must all differ; slot 0 is never
				// chosen, so it always holds filler.
				p=(int)(Math.random()*encryptsize);
				if (p==0) continue;
				if (p==encryptsize) continue;
				// skip positions already taken
				boolean dup=false;
				for (int i=0;i<ip;i++){
					if (p==ps[i]) { dup=true; break; }
				}
				if (dup) continue;
				ps[ip++]=p;
			}
			// Sorting the slots keeps the characters in their original order, so decrypt reads
			// them left to right once the filler is dropped.
			Arrays.sort(ps);
			for (int i=0;i<obit;i++){
				ss[ps[i]]=(short)cs[i];
			}
			boolean b;
			short s;
			for (int i=0;i<encryptsize;i++){
				if (ss[i]<=0){
					b=true;
					while (b){
						// Filler is drawn from 0..31 or 127..254, the ranges outside printable
						// ASCII that decrypt discards.
						s=(short)(Math.random()*255);
						if (s>31&&s<127) continue;
						ss[i]=s;
						b=false;
					}
				}
			}
		}
		else{
			ss=new short[obit];
			for (int i=0;i<obit;i++)
				ss[i]=(short)cs[i];
		}
		int loopcont=ss.length-1;
		// With slots [a,b,c] the array becomes [a+b, b+c, 2c]; decrypt recovers c first, then b,
		// then a.
		for (int i=0;i<loopcont;i++)
			ss[i]=(short)(ss[i]+ss[i+1]);
		ss[loopcont]=(short)(ss[loopcont]*2);
		StringBuffer sb=new StringBuffer();
		int fl;
		for (int i=0;i<ss.length;i++){
			String s=String.valueOf(ss[i]);
			int j=0,m=3,n=10,j1=0;
			// The decimal digits are read as hex and written in binary. Each later step reads the
			// previous digits in a base one higher than they were written in (3, 11, 5, 13, 7, 15,
			// 9), so every step stays reversible and the chain ends in hex.
			s=encoding(s,16,2);		
			while (j<7){
				if (j%2==0) s=encoding(s,m,n);
			    else s=encoding(s,n,m);
			    j++;
			    m++;
			    n++;
			}
			// The value is left-padded to exactly six characters, because decrypt cuts the code
			// into fixed six-character chunks.
			fl=6-s.length();
			for (;j1<fl;j1++){
				sb.append("0");
			}	
			sb.append(s);
		}
		return sb.toString();
	}
	
	/**
	 * decrypt ciphertext back into string
	 * @param code
	 * @return
	 */
	public static String decrypt(String code){
		int sbit=code.length()/6;
		short[] ss=new short[sbit];
		for (int i=0;i<sbit;i++){
			String s=code.substring(i*6,i*6+6);
			int j=0,m=16,n=9;		
			while (j<7){
				// The bases run in reverse order (16→9, 8→15, …), so each step recreates the digit
				// string that the matching encrypt step produced.
				if (j%2==0)  s=encoding(s,m,n);
			    else s=encoding(s,n,m);
			    j++;
			    m--;
			    n--;
			}
			s=encoding(s,2,16);
			ss[i]=Short.parseShort(s);
		}	
		int loopcont=ss.length-1;
		// Reverses the running sums from the end: for [a+b, b+c, 2c], halving gives c, then
		// b=(b+c)-c and a=(a+b)-b.
		ss[loopcont]=(short)(ss[loopcont]/2);
		for (int i=loopcont-1;i>=0;i--){
			ss[i]=(short)(ss[i]-ss[i+1]);
		}
		StringBuffer sb=new StringBuffer();
		for (int i=0;i<sbit;i++){
			// Any value outside 32..126 is dropped, whether it is filler or an original character.
			if (ss[i]>126||ss[i]<32) continue;
			sb.append((char)ss[i]);
		}
		return sb.toString();		
	}
	
	private static String encoding(String s,int sr,int tr){
		long td=asc(s, sr);
		return dsc(td,tr);
	}
	
	private static long asc(String s,int sr){	
		// Letters are uppercased and mapped by subtracting 55, so 'A' becomes 10; for example "1A"
		// in base 16 gives 1*16+10=26.
		char[] cs=s.toUpperCase().toCharArray();
		int length=cs.length;
		int[] digits=new int[length];
		long td=0;
		for (int i=0,j=length-1;i<length;i++,j--){
			if (cs[i]>57) digits[j]=cs[i]-55;
			else digits[j]=cs[i]-48;
			td=td+digits[j]*power(sr,length-1-i);
		}
	    return td;	
	}
	
	private static String dsc(long td,int tr){
		String s="";
		char[] cs=new char[64];		
		for (int i=0;i<64;i++){
			// Digits are produced least-significant first, and values above 9 are shifted to
			// letters (10→'A'). Reading from index 63 down, leading '0's are skipped, so 10 in
			// base 2 gives "1010" and zero gives "0".
			cs[i]=(char)(td%tr+48);
			if (cs[i]>57) cs[i]+=7;
			td=td/tr;			
		}			
		boolean ba=false;
		for (int i=63;i>=0;i--){
			if (!ba){
				if (cs[i]>48) ba=true;
			}
			if (ba) s=s+cs[i];						
		}
		if (s.length()==0) s="0";
		return s;		
	}
	
	/**
	 * Computes v to the power p by repeated multiplication, so power(16,2)=256; p=0 yields 1.
	 */
	private static long power(long v,int p){
		long rv=1;
		for (int i=0;i<p;i++){
			rv*=v;
		}
		return rv;
	}

	/**
	 * Each int is narrowed to its low 8 bits, so 200 becomes -56.
	 */
	public static byte[] int2byte(int[] values){
		byte[] bytes=new byte[values.length];
		for (int i=0;i<values.length;i++)
			bytes[i]=(byte)values[i];
		return bytes;
	}
	
	public static short[] int2short(int[] values){
		short[] shorts=new short[values.length];
		for (int i=0;i<values.length;i++)
			shorts[i]=(short)values[i];
		return shorts;
	}	
	
	/**
	 * Bytes are sign-extended, so -56 stays -56 rather than returning to 200.
	 */
	public static int[] byte2int(byte[] bytes){
		int[] ints=new int[bytes.length];
		for (int i=0;i<bytes.length;i++)
			ints[i]=bytes[i];
		return ints;
	}
	
	public static int[] short2int(short[] shorts){
		int[] ints=new int[shorts.length];
		for (int i=0;i<shorts.length;i++)
			ints[i]=shorts[i];
		return ints;
	}	
	
	public static String toString(int[] values){
		return toString(values,',');
	}
	
	public static String toString(int[] values,char space){
		StringBuffer sb=new StringBuffer();
		for (int i=0;i<values.length;i++)
			sb.append(values[i]).append(space);
		// Removes the trailing separator; an empty array gives "".
		if (sb.length()>0) sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	public static int[] toArray(String arrstring){
		return toArray(arrstring,',');
	}
	
	public static int[] toArray(String arrstring,char space){
		// The delimiter is wrapped in a regex character class, so characters such as '.' or '|'
		// match literally. An empty string yields [""], which makes parseInt throw
		// NumberFormatException.
		String[] arr=arrstring.split(new StringBuffer("[").append(space).append("]").toString());
		int[] ints=new int[arr.length];
		for (int i=0;i<arr.length;i++)
			ints[i]=Integer.parseInt(arr[i]);
	    return ints;
	}
		
	public static void main(String[] args) throws Exception{
		String input="dorlalor";
		// Prints the 16 MD5 bytes as signed ints separated by commas.
		System.out.println(toString(byte2int(encryptByMD5(input))));
	}

}
