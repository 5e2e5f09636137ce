/*
 * Static helpers for int arrays, literal string splitting and joining, bracket and quote
 * rewriting, decimal formatting, radix conversion, byte-size labels and ordering lists of maps by
 * a date value. getSubFrequence counts non-overlapping literal matches, and that count sizes the
 * loops of split, split2, outBracketSubIndex, getOutBracketSubString and setQuotValue. The quote
 * and splitPretty helpers create a private instance whose temp fields act as accumulators for a
 * private recursive walk. Those fields are set before the walk starts, and no state carries
 * between calls. The two date sorts build a new list of the input's class and remove each matched
 * map from the input list.
 */
package org.dorlalor.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.dorlalor.javabean.Point;

/**
 * 算法类.
 * 几乎所有的方法都是静态方法、主要包括日期处理、数学统计处理、几何处理、字符数字处理、工具处理,
 * 详情可参见各方法描述
 */

public class Arithmetic {
    /**
     * Only the class itself creates instances, to carry the temporary accumulators used by the
     * recursive helpers.
     */
    private Arithmetic() {}
    /**
     * 取得Int数组中的最小值
     * @param values Int[]
     * @return int
     */
    public static int getMinValue(int[] values) {
        // A null or empty array yields 0, the same as an array whose minimum really is 0.
        // Comparing values[0] with itself on the first pass leaves min unchanged.
        int min = 0;
        if (values != null && values.length > 0) {
            min = values[0];
        } else
            return min;
        for (int i = 0; i < values.length; i++) {
            min = min > values[i] ? values[i] : min;
        }
        return min;
    }

    /**
     * 取得Int数组中的最大值
     * @param values Int[]
     * @return int
     */
    public static int getMaxValue(int[] values) {
        // As with getMinValue, null or empty input yields 0. Otherwise the scan keeps the larger
        // of max and each element, so {3, -1, 7} gives 7.
        int max = 0;
        if (values != null && values.length > 0) {
            max = values[0];
        } else
            return max;
        for (int i = 0; i < values.length; i++) {
            max = max > values[i] ? max : values[i];
        }
        return max;
    }
    /**
     * 将普通格式的String数组转换为String形式、值与值之间以逗号(,)隔开
     * @param array String[]
     * @return String
     */
	public static String toString(String[] array){
		// A null array throws NullPointerException at array.length, and null elements are written
		// as "null".
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<array.length; i++){
			sb.append(array[i]).append(",");
		}
		// Every element, the last included, was followed by a comma, so the final comma is
		// dropped: {"a","b"} builds "a,b," and returns "a,b". An empty array appends nothing and
		// returns "".
		if(sb.length()>0) sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}


    /**
     * 按特定的弧度取得一个坐标相距远点辐射半径(radii)的点坐标
     * @param origin Point 特定的原点坐标
     * @param radii double	相对于原点的辐射半径
     * @param angle double	顺时针旋转的角度
     * @return Point
     */
    public static Point getArcPoint(Point origin, double radii, double angle) {
        return getArcPoint(origin.getX(), origin.getY(), radii, angle);
    }

    /**
     * 按特定的弧度取得一个坐标相距远点辐射半径(radii)的点坐标
     * @param origin_x double 特定的原点坐标的x数值
     * @param origin_y double 特定的原点坐标的y数值
     * @param radii double	相对于原点的辐射半径
     * @param angle double	顺时针旋转的角度
     * @return Point
     */
    public static Point getArcPoint(double origin_x, double origin_y, double radii,
            double angle) {
        // The angle is taken in degrees and converted to radians, and the point is the origin plus
        // radii times (cos, sin). For origin (0,0), radii 10 and angle 90 the result is about (0,
        // 10), with a tiny non-zero x because the cosine of the rounded half pi is not exactly
        // zero.
        return new Point(origin_x + radii * Math.cos(angle * Math.PI / 180)
                , origin_y + radii * Math.sin(angle * Math.PI / 180));
    }
    /**
     * 将逗号(,)分割的String转换为普通格式的String数组
     * @param str String
     * @return String[]
     */
    public static String[] toArray(String str) {
        // Uses this class's split rather than String.split, so empty fields are kept, trailing
        // ones included: "a,,b," gives {"a","","b",""}.
        return split(str, ",");
    }
    /**
     * 获取某一数字的乘幂
     * 例如2的3次方乘幂，即可用getAccountPower(2,3);
     * @param data long 基数
     * @param power int 指数
     * @return long
     */
    public static long getAccountPower(long data, int power) {
        // Multiplies by data power times, so power 0 or any negative power gives 1, and (2,3)
        // gives 8. A result beyond the long range wraps, as long multiplication does.
        long returnValue = 1;
        for (int i = 0; i < power; i++)
            returnValue *= data;
        return returnValue;
    }
    /**
     * 获取子字符串在父字符串中出现的次数
     * @param parentString String 父字符串
     * @param subString String 子字符串
     * @return int
     */
    public static int getSubFrequence(String parentString, String subString) {
        // A null argument throws NullPointerException here.
        int p_length = parentString.length(), s_length = subString.length();
        int frequence = 0;
        if (p_length > 0 && s_length > 0) {
            String str = "";
            // A match is counted and stepped over, so matches do not overlap: "aaa" holds "aa"
            // once, as split finds it. An empty string on either side gives 0.
            for (int i = 0; i < p_length - s_length + 1; i++) {
                str = parentString.substring(i, i + s_length);
                if (str.equals(subString)) {
                    frequence += 1;
                    // Together with the loop's i++, this moves i to the first character after the
                    // match. In "abab" with "ab", i goes 0 then 2, counting 2.
                    i += s_length - 1;
                }
            }
        } else
            return frequence;
        return frequence;
    }
    /**
     * 将double数值转换为非科学计数法的字符串、并按指定的小数位数截取
     * @param d double 数值
     * @param digits int 输出的小数位数，如果小于0则不做小数位数处理
     * @return String
     */
    public static String toString(double d, int digits){
        StringBuffer sb = new StringBuffer();
        String strD = String.valueOf(d);
        String[] arrStr = null, arrStr2 = null;
        // String.valueOf(double) uses E notation for magnitudes below 1e-3 or at least 1e7. The
        // mantissa then has one integer digit, which the branches below shift by the exponent to
        // write plain digits.
        if(strD.indexOf("E")>0){
            arrStr = strD.split("[E]");
            arrStr2 = arrStr[0].split("[.]");
            int e_digits = arrStr2[1].length();
            int power = Integer.parseInt(arrStr[1]);
            // For a negative exponent, 1.5E-5 gives power 5, reduced to 4 because the mantissa's
            // integer digit fills the last zero place. The output is "0." + "0000" + "15" =
            // "0.000015".
            if(power<=0){
                power = -power;
                power--;
                // The sign sits on the integer part "-1", so it is written in front of "0." and
                // stripped from that part.
                if(d<0){ sb.append("-"); arrStr2[0] = arrStr2[0].substring(1); }
                sb.append("0.");
                for(int i=0; i<power; i++){ sb.append("0"); }
                sb.append(arrStr2[0]).append(arrStr2[1]);
            }else if(power>=e_digits){
                sb.append(arrStr2[0]).append(arrStr2[1]);
                int length_0 = power-e_digits;
                for(int i=0; i<length_0; i++){ sb.append("0"); }
                sb.append(".0");
            }else{
                // When the exponent is shorter than the fraction, 1.23456789E7 moves the point
                // seven places, giving "12345678.9".
                sb.append(arrStr2[0]).append(arrStr2[1].substring(0,power))
                .append(".").append(arrStr2[1].substring(power));
            }
            strD = sb.toString();
        }
        // Digits are cut, not rounded: "3.14159" with 2 gives "3.14", "3.1" with 3 is padded
        // to "3.100", and 0 keeps no point: "3.14" gives "3".
        if(digits>=0){
            // The builder is reused, so its expanded text, already copied into strD, is cleared
            // first.
            sb.delete(0,sb.length());
            arrStr = strD.split("[.]");
            // Every finite value has a point at this stage. NaN and the infinities have none, so
            // arrStr[1] throws for them.
            int e_length = arrStr[1].length();
            if(e_length<=digits){
                sb.append(strD);
                for(int i=0; i<digits-e_length; i++){
                    // Appending the int 0 writes the character '0'.
                    sb.append(0);
                }
            }else{
                sb.append(arrStr[0]).append(digits>0?".":"").append(arrStr[1].substring(0,digits));
            }
            strD = sb.toString();
        }
        return strD;
    }

    /**
     * 将父字符串中的子字符串连接两组,连接位置为指定的位置,其中不包括subIndex位置及之前的子字符串
     * @param subIndex int 子字符串的出现位置序列 从1开始
     * @param subString String 子字符串,例如'/' '\\'
     * @param subs String[] 子字符串(不分隔符)的集合
     * @return String[]
     */
    public static String[] connectStrings(int subIndex, String subString, String[] subs) {
        // Joins subs with subString into a front part of the first subIndex pieces and a back part
        // of the rest. The front keeps its trailing separator unless it took every piece; in that
        // case the separator is cut and the back is "". (2, "/", {"a","b","c"}) gives
        // {"a/b/","c"}, and (3, ...) gives {"a/b/c",""}. A subIndex above subs.length throws
        // ArrayIndexOutOfBoundsException.
        StringBuffer sbFront = new StringBuffer();
        StringBuffer sbBehind = new StringBuffer();
        for (int i = 0; i < subIndex; i++) {
            sbFront.append(subs[i]).append(subString);
        }
        for (int i = subIndex; i < subs.length; i++) {
            sbBehind.append(subs[i]).append(subString);
        }
        String strFront = sbFront.toString(), strBehind = sbBehind.toString();
        if (subIndex == subs.length) {
            strFront = strFront.substring(0, strFront.lastIndexOf(subString));
        } else {
            strBehind = strBehind.substring(0, strBehind.lastIndexOf(subString));
        }
        return new String[] { strFront, strBehind };
    }

    /**
     * 查找父字符串中最外面一层的子字符串出现位置
     * @param parentString String 父字符串
     * @param subString String 子字符串,例如'/' '\\'
     * @return int
     */
    public static int outBracketSubIndex(String parentString, String subString) {
        // Tries each separator in turn and returns its 1-based position for the first front part
        // whose "(" and ")" counts are equal, or 0 when none balances. Only the counts are
        // compared, not the nesting order. For "f(a/b)/c" with "/", the front "f(a/" has one "("
        // and no ")", while "f(a/b)/" balances, so 2 is returned.
        int frequence = getSubFrequence(parentString, subString);
        // subString is matched literally; String.split drops trailing empty strings.
        String[] subs = parentString.split(Pattern.quote(subString));
        String front = "";
        int index = 0;
        for (int i = 1; i <= frequence; i++) {
            front = connectStrings(i, subString, subs)[0];
            int leftBr = getSubFrequence(front, "(");
            int rightBr = getSubFrequence(front, ")");
            if (leftBr == rightBr) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 非方法分割父字符串,主要应用于查找子字符串最外面一层的子字符串字段,其中不包括左括号的;<br>
     * 例如 ("portal/pro/csp/JSP/parent/parent2/parent3")<br>
     * 如 getOutBracketSubString(parentString,"/")<br>
     * 会得到左为"portal/pro/csp/JSP/parent(",右为"parent2/parent3")的字符串数组<br>
     * 然后可以 setBracketsValue(left)+right则可得到原parentString的值
     * @param parentString String 父字符串
     * @param subString String 子分隔符
     * @return String[]
     */
    public static String[] getOutBracketSubString(String parentString,
            String subString) {
        // Same walk as outBracketSubIndex, but it returns the pieces: "f(a/b)/c" with "/" gives
        // {"f(a/b)/","c"}. With no separator both parts are "". If no front balances, the front is
        // the last one tried and the back stays "".
        int frequence = getSubFrequence(parentString, subString);
        String[] subs = parentString.split(Pattern.quote(subString));
        String front = "", behind = "";
        for (int i = 1; i <= frequence; i++) {
            String[] arrJoin = connectStrings(i, subString, subs);
            front = arrJoin[0];
            int leftBr = getSubFrequence(front, "(");
            int rightBr = getSubFrequence(front, ")");
            if (leftBr == rightBr) {
                behind = arrJoin[1];
                break;
            }
        }
        return new String[] { front, behind };
    }
    /**
     * 设置父字符内括号("()")的内容<br>
     * 例如<br>
     * new Arithmetic().setBracketsValue("(a))+(bb((d",new String[]{"a","b","c","d"});<br>
     * 得到的值为"(a)+(b)(c(d"<br>
     * 因为包含括号外的右括号,所以得到的即为setStr[0]+setStr[1]<br>
     * 即String[]{"a)","b","c"}得到的值为"a)+(b)(c"<br>
     * 如果需要将括号内的值完全设置,则需要增加额外的括号,如<br>
     * new Arithmetic().setBracketsValue("((()))))))",new String[]{"a","b","c"});得到的值为"((a))(b)(c"
     * @param str String 父字符串
     * @param arrStr String[] 赋括号中的值的String数组
     * @return String
     */
    public static String setBracketsValue(String str, String[] arrStr) {
        String returnStr = "";
        // Splitting on "(" gives the text around each opening bracket. Each value is inserted
        // directly after its "(", ahead of the text already there. String.split drops trailing
        // empty pieces, so a "(" at the very end is neither filled nor kept.
        String[] arrStr2 = str.split("[(]");
        int length_1 = arrStr.length, length_2 = arrStr2.length - 1;
        // Only as many brackets are filled as the smaller of the value count and the bracket
        // count. "(x)+(y)" with {"a","b"} splits into {"","x)+","y)"} and becomes "(ax)+(by)".
        int length = length_1 > length_2 ? length_2 : length_1;
        StringBuffer sbStr = new StringBuffer();
        int i;
        for (i = 0; i < length; i++) {
            sbStr.append(arrStr2[i]).append("(").append(arrStr[i]);
        }
        // With fewer values than brackets, the remaining pieces are copied back, each followed by
        // "(", and the "(" added after the last piece is cut. "(x)(y)" with {"a"} gives "(ax)(y)".
        if (length_1 < length_2) {
            for (; i < (length_2 + 1); i++) {
                sbStr.append(arrStr2[i]).append("(");
            }
            returnStr = sbStr.substring(0, sbStr.length() - 1);
        } else {
            returnStr = sbStr.append(arrStr2[length_2]).toString();
        }
        return returnStr;
    }

    /**
     * 返回指定字符串数组中重复的String
     * @param arrStr String[] 指定字符串数组
     * @return String
     */
    public static String getDouString(String[] arrStr) {
        // Returns the first element, by position, that occurs again later, or "" when all differ.
        // The scan compares each element with those after it, and a null element throws.
        String douString = "";
        for (int i = 0; i < arrStr.length; i++) {
            String str = arrStr[i];
            for (int j = i + 1; j < arrStr.length; j++) {
                if (str.equals(arrStr[j])) {
                    douString = str;
                    return douString;
                }
            }
        }
        return douString;
    }
    /**
     * 截取父字符串中最外层括号("()")内的字符串到list内<br>
     * list的最后一项为去掉括号内内容后的父字符串
     * @param str String 父字符串
     * @return List
     */
    public static List getInBracketSubStrings(String str) {
        // Each piece after the first begins just inside a "(", so k counts open brackets and the
        // ")" in a piece lower it. When k returns to 0, a top-level group has closed.
        // "a(b(c))d(e)" splits into {"a","b","c))d","e)"} and yields {"b(c)","e","a()d()"}.
        String[] arrSubs = str.split("[(]");
        StringBuffer sbInner = new StringBuffer(), sbOuter = new StringBuffer();
        List list = new ArrayList();
        int length = arrSubs.length;
        sbOuter.append(arrSubs[0]);
        int k = 0;
        String subStr = null;
        int rightBraFrequence = 0;
        for (int i = 1; i < length; i++) {
            k++;
            if (arrSubs[i].indexOf(")") < 0) {
                sbInner.append(arrSubs[i]).append("(");
            } else {
                rightBraFrequence = getSubFrequence(arrSubs[i], ")");
                k -= rightBraFrequence;
                if (k == 0) {
                    // The group's content runs up to the piece's last ")". The outer text resumes
                    // from that ")", which leaves an empty "()" where the group was.
                    sbInner.append(arrSubs[i].substring(0, arrSubs[i]
                            .lastIndexOf(")")));
                    subStr = sbInner.toString();
                    list.add(subStr);
                    sbInner.delete(0, sbInner.length());
                    sbOuter.append("(").append(
                            arrSubs[i].substring(arrSubs[i].lastIndexOf(")")));
                } else {
                    sbInner.append(arrSubs[i]).append("(");
                }
            }
        }
        list.add(sbOuter.toString());
        return list;
    }

    /**
     * 截取最简单的双引号内的字符串到list内
     * @param str String 待截取的字符串
     * @return List
     */
    public static List getInQuotSubStrings(String str) {
        return getInQuotSubStrings(str, true);
    }

    /**
     * 截取最简单的引号内的字符串(对单引号、双引号有效)到list内
     * @param str String 待截取的字符串
     * @param type boolean 是否是双引号
     * @return List
     */
    public static List getInQuotSubStrings(String str, boolean type) {
        // A fresh instance per call gives the recursion its own list and buffer. type true selects
        // double quotes and false selects single quotes.
        Arithmetic arithmetic = new Arithmetic();
        arithmetic.tempList = new ArrayList();
        arithmetic.tempsb = new StringBuffer();
        arithmetic.setInQuotSubStringsList(str, type);
        return arithmetic.tempList;
    }

    /**
     * Collects the pieces found by the recursive walks, either quoted contents or split segments.
     */
    private List tempList;

    /**
     * Rebuilds the input with each quoted content replaced by an empty pair of quotes.
     */
    private StringBuffer tempsb;

    /**
     * Separator used by the splitPretty walks.
     */
    private String tempString;

    /**
     * Array form of tempList, handed back by the splitPretty methods.
     */
    private String[] tempArr;

    /**
     * Each step takes the first pair of quotes, records its content, writes the text before it
     * plus an empty pair to tempsb, and recurses on what follows. When no pair remains, the rest
     * is appended and the whole of tempsb becomes the last list item. A quote at position 0 fails
     * the indexOf test, so such a string is taken as having no pair. The input a "x" b "y" c gives
     * x, y and a "" b "" c.
     */
    private void setInQuotSubStringsList(String str, boolean type) {
        String temp;
        String quot = type ? "\"" : "'";
        if (str.indexOf(quot) > 0
                && Arithmetic.getSubFrequence(str, quot) > 1) {
            tempsb.append(str.substring(0, str.indexOf(quot))).append(quot)
                    .append(quot);
            temp = str.substring(str.indexOf(quot) + 1);
            tempList.add(temp.substring(0, temp.indexOf(quot)));
            this.setInQuotSubStringsList(
                    temp.substring(temp.indexOf(quot) + 1), type);
        } else {
            tempsb.append(str);
            tempList.add(tempsb.toString());
        }
    }

    /**
     * 设置引号内的值,如父字符串parentString(111)=222, 则传入111,可改变111为replaceVal中的值,其中parentString
     * 必须与要替换的内容以引号相连、其中双引号、单引号均可、两边必须都是、不支持前宽后窄或相反
     * @param parentString String 父字符串
     * @param replaceVal String[] 要换为的值,传入221、222、223，即得到的值为"221"/'222'/221
     * @return String
     */
    public static String setQuotValue(String parentString, String[] replaceVal) {
        return setQuotValue(parentString, replaceVal, true);
    }

    /**
     * 设置引号内的值,如父字符串parentString(111)=222, 则传入111,可改变111为replaceVal中的值,其中parentString
     * 必须与要替换的内容以引号相连、其中双引号、单引号均可、两边必须都是、不支持前宽后窄或相反
     * @param parentString String 父字符串
     * @param replaceVal String[] 要换为的值,传入221、222、223，即得到的值为"221"/'222'/221
     * @param type boolean 是否设置为双引号
     * @return String
     */
    public static String setQuotValue(String parentString, String[] replaceVal,
            boolean type) {
        // Fills the empty quote pairs in order, as many as the smaller of the value count and the
        // pair count. Each step copies the text up to and including the first quote, adds the
        // value and a closing quote, and resumes after the first empty pair, so no other quote may
        // come before that pair. a="" b="" with {"1","2"} becomes a="1" b="2".
        String quot = type ? "\"" : "'";
        String str = parentString;
        int quotcount = Arithmetic.getSubFrequence(str,
                quot + quot);
        int length = quotcount > replaceVal.length ? replaceVal.length
                : quotcount;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb
                    .append(
                            str.substring(0, str.indexOf(quot) + 1))
                    .append(replaceVal[i]).append(quot);
            str = str.substring(str.indexOf(quot + quot) + 2);
        }
        sb.append(str);
        return sb.toString();
    }
    /**
     * 去掉数组内相同的字符串
     * @param args String[]
     * @return List
     */
	public static List trimStrArrSame(String[] args){
		// Keeps the first occurrence of each string in input order. A null element throws at
		// equals.
		List list = new ArrayList();
		boolean flag = true;
		for(int i=0; i<args.length; i++){
			flag = true;
			for(int j=0; j<list.size(); j++){
				if(args[i].equals(list.get(j))){
					flag = false; break;
				}
			}
			if(flag) list.add(args[i]);
		}
		return list;
	}
    /**
     * 去掉List内相同的字符串
     * @param argList List
     * @return List
     */
	public static List trimStrArrSame(List argList){
		// Each element is cast to String, so elements of other types throw ClassCastException.
		// Order and first occurrences are kept as in the array version.
		List list = new ArrayList();
		boolean flag = true;
		for(int i=0; i<argList.size(); i++){
			flag = true;
			String temp = (String)argList.get(i);
			for(int j=0; j<list.size(); j++){
				if(temp.equals(list.get(j))){
					flag = false; break;
				}
			}
			if(flag) list.add(temp);
		}
		return list;
	}
	/**
	 * 保留float类型double的两位小数
	 * @param d double
	 * @return String
	 */
	public static String trimDoubleTo2Digits(double d){
		// DecimalFormat rounds half-even by default and always prints two decimals, so 2.5 gives
		// "2.50". The decimal separator follows the default locale.
		DecimalFormat df =  new DecimalFormat("0.00");
		return df.format(d);
	}
	/**
	 * 保留float类型双精度double的四位小数
	 * @param d double
	 * @return String
	 */
	public static String trimDoubleTo4Digits(double d){
		// Works like the two-digit version but prints four decimals, so 0.5 gives "0.5000".
		DecimalFormat df =  new DecimalFormat("0.0000");
		return df.format(d);
	}
	/**
	 *去掉String数字前面的0
	 * @param source String
	 * @return String
	 */
	public static String trimLeadZero(String source){
		// Strips zeros one at a time by recursion, so "007" gives "7" and "000" gives "". A null
		// source throws.
		if(source.length()>0&&source.substring(0,1).equals("0")){
			source = trimLeadZero(source.substring(1));
		}
		return source;
	}
	/**
	 * 将任意进制的值转换成十进制，目标进制sourceRestrict最大36进制
	 * @param source String
	 * @param sourceRestrict int
	 * @return long
	 */
	public static long anyNumChangeToTenRestrict(String source,int sourceRestrict){
		// Upper-casing lets lower-case letters count as their capitals. Characters above '9' (57)
		// count from 'A' (65) as 10, and the others count from '0' (48). Digits are not checked
		// against the base. "1f" in base 16 is 1*16 + 15 = 31.
		source = source.toUpperCase();
		char[] chars = source.toCharArray();
		int length = chars.length;
		int[] ints = new int[length];
		long tenNum = 0;
		for(int i=0,j=length-1;i<length;i++,j--){
			if(chars[i]>57){ints[j]=chars[i]-55;}
			else{ints[j]=chars[i]-48;}
			// Each digit is weighted by the base raised to its distance from the right end,
			// computed with getAccountPower, so long overflow wraps.
			tenNum += ints[j] * getAccountPower(sourceRestrict,length-1-i);
		}
		return tenNum;
	}
	/**
	 * 将十进制转换为任意进制，目标进制targetRestrict最大36进制
	 * @param tenNum long
	 * @param targetRestrict int
	 * @return String
	 */
	public static String tenNumChangeToAnyRestrict(long tenNum,int targetRestrict){
		StringBuffer sbTarget = new StringBuffer();
		char[] chars = new char[64];
		// All 64 slots are filled, starting from the least significant digit. The remainder plus
		// 48 gives '0' to '9', and adding 7 moves values of 10 and above to 'A' onward. 31 in base
		// 16 puts 'F' in slot 0, '1' in slot 1 and '0' in every other slot.
		for(int i=0;i<64;i++){
			chars[i]=(char)(tenNum%targetRestrict+48);
			if(chars[i]>57){chars[i]+=7;}
			tenNum = tenNum/targetRestrict;
		}
		boolean ba = false;
		// Scanning from the most significant slot, output starts at the first digit above '0'.
		// Leading zeros are dropped and later zeros are kept, so 31 in base 16 gives "1F".
		for(int i=63;i>=0;i--){
			if(!ba && chars[i]>48){
				ba = true;
			}
			if(ba){
				sbTarget.append(chars[i]);
			}
		}
		// A value of 0 leaves every slot as '0' and the builder empty, so "0" is written.
		if(sbTarget.length()==0){sbTarget.append("0");}
		return sbTarget.toString();
	}
	/**
	 * 从一种进制转换到另外一种进制，任意进制的定义是2-36的所有进制均可（大小写不分）
	 * @param source String
	 * @param sourceRestrict int
	 * @param targetRestrict int
	 * @return String
	 */
	public static String anyToAnyRestrict(String source,int sourceRestrict,int targetRestrict){
		// The value passes through a long, so larger numbers wrap. "ff" from base 16 to base 2
		// goes through 255 and gives "11111111".
		long tenNum = anyNumChangeToTenRestrict(source,sourceRestrict);
		return tenNumChangeToAnyRestrict(tenNum,targetRestrict);
	}
	/**
	 * 根据字节单位返回字节大小的描述，例如 bytesize=2323213则返回的值为2.22MB，单位为最大单位系<br>
	 * 具体如TB、GB、MB、KB
	 * @param bytesize long
	 * @return String
	 */
	public static String showByteByUnit(long bytesize){
		// Negative sizes get a "-" and are labelled by magnitude. Each threshold is a power of
		// 1024, and the size is divided by its unit and formatted with two decimals. 2323213 is at
		// least 1048576 and below 1073741824, so 2323213 / 1048576 = 2.2156 gives "2.22MB".
		// Exactly 1024 gives "1.00KB".
		StringBuffer sbByteUnit = new StringBuffer();
		if(bytesize<0){
			bytesize = -bytesize;
			sbByteUnit.append("-");
		}
		if(bytesize<1024){
			sbByteUnit.append(bytesize).append("B");
		}else if(bytesize<1024*1024){
			sbByteUnit.append(trimDoubleTo2Digits(bytesize/1024.d)).append("KB");
		}else if(bytesize<1024*1024*1024){
			sbByteUnit.append(trimDoubleTo2Digits(bytesize/(1024*1024.d))).append("MB");
		}else if(bytesize<1024*1024*1024*1024l){
			sbByteUnit.append(trimDoubleTo2Digits(bytesize/(1024*1024*1024.d))).append("GB");
		}else{
			sbByteUnit.append(trimDoubleTo2Digits(bytesize/(1024*1024*1024*1024.d))).append("TB");
		}
		return sbByteUnit.toString();
	}

    /**
     * 替换父字符中出现的字符串
     * @param parentStr String 父字符串
     * @param oldStr String 要替换的字符串
     * @param newStr String 替换后的字符串
     * @return String
     */
	public static String replace(String parentStr, String oldStr, String newStr){
		// Each occurrence is replaced in turn, and the search goes on after the inserted newStr,
		// so a newStr that holds oldStr is not replaced again.
		int index = parentStr.indexOf(oldStr);
		while(index>-1){
			parentStr = new StringBuffer(parentStr.substring(0,index))
			.append(newStr).append(parentStr.substring(index+oldStr.length())).toString();
			// The search resumes at the first character after the inserted text. Replacing "a"
			// with "ba" in "aa" gives "baa", then "baba", and then finds no further match.
			index = parentStr.indexOf(oldStr, index+newStr.length());
		}
		return parentStr;
	}

   /**
    * 分割字符串。如：split("abc,d,f",",")即第一位为abc、第二位为d、以此类推，<br>
    * 如果父字符串内出现两个以上连续的分隔符，那么这两个分隔符中间的值即为空值
    * @param parentStr String 父字符串
    * @param splitStr String 分隔符
    * @return String
    */
	public static String[] split(String parentStr, String splitStr){
		// Counts the non-overlapping matches first to size the array, then peels off the text
		// before each first match. Matching is literal, and empty and trailing fields are kept:
		// split("abc,,d,",",") gives {"abc","","d",""}. With no match, which includes an empty
		// separator, the result is {parentStr}.
		int frequence = getSubFrequence(parentStr,splitStr);
        String[] arrValues = new String[frequence+1];
        for(int i=0; i<frequence; i++){
        	 arrValues[i] = parentStr.substring(0,parentStr.indexOf(splitStr));
        	 parentStr = parentStr.substring(parentStr.indexOf(splitStr)+splitStr.length());
        }
        arrValues[frequence] = parentStr;
        return arrValues;
    }
   /**
    * 分割字符串，作用基本与split方法相同、只不过如果父字符串的第一位或最后一位是分隔符，则舍掉此分隔符<br>
    * 如果父字符串内出现两个以上连续的分隔符，则这两个分隔符中间是没有值的
    * @param parentStr String 父字符串
    * @param splitStr String 分隔符
    * @return String[]
    */
	public static String[] split2(String parentStr, String splitStr){
		// One leading and one trailing separator are removed, and each removal lowers the field
		// count. split2(",a,,b,",",") counts 4 matches, so 5 fields, then 3 after both trims,
		// giving {"a","","b"}.
		int length = getSubFrequence(parentStr,splitStr)+1;
		if(parentStr.indexOf(splitStr)==0){
			length-=1;
			parentStr = parentStr.substring(splitStr.length());
		}
		if(parentStr.endsWith(splitStr)){
			length-=1;
			parentStr = parentStr.substring(0,parentStr.length()-splitStr.length());
		}
        String[] arrValues = new String[length];
        for(int i=0; i<length-1; i++){
        	 arrValues[i] = parentStr.substring(0,parentStr.indexOf(splitStr));
        	 parentStr = parentStr.substring(parentStr.indexOf(splitStr)+splitStr.length());
        }
        arrValues[length-1] = parentStr;
        return arrValues;
    }
	/**
	 * 分割字符串，每一项保留其后的分隔符，方法说明可以参考split2方法
	 * splitPretty("/abc//deef","/")则得到&lt;"/","abc/","/","deef"&gt;、注意与split2方法的区别
	 * @param parentStr String 父字符串
	 * @param splitStr String 分隔符
	 * @return String[]
	 */
	public static String[] splitPretty(String parentStr, String splitStr){
		// Without any separator the input comes back as a one-element array. Otherwise the
		// recursive walk fills tempList, and its contents become the returned array.
		Arithmetic arithmetic = new Arithmetic();
		if(parentStr.indexOf(splitStr)>-1){
    		arithmetic.tempList = new ArrayList();
    		arithmetic.tempString = splitStr;
    		arithmetic.setSplitPrettyList(parentStr);
    		arithmetic.tempArr = new String[arithmetic.tempList.size()];
    		arithmetic.tempList.toArray(arithmetic.tempArr);
		}else{
			arithmetic.tempArr = new String[]{parentStr};
		}
        return arithmetic.tempArr;
    }
	/**
	 * Each step records the text up to and including the next separator and recurses on the rest.
	 * An empty rest stops the walk, so a trailing separator adds no empty item: "a/b/" gives
	 * {"a/","b/"}.
	 */
	private void setSplitPrettyList(String parentStr) {
		if (parentStr.indexOf(tempString) > -1) {
			tempList.add(parentStr.substring(0, parentStr.indexOf(tempString)
					+ tempString.length()));
			String spare = parentStr.substring(parentStr.indexOf(tempString)
					+ tempString.length());
			if (spare.length() > 0) {
				this.setSplitPrettyList(spare);
			}
		} else {
			tempList.add(parentStr);
		}
	}
	/**
	 * 分割字符串，方法说明可以参考splitPretty方法，只不过每个分隔符单独作为一项
	 * 如splitPretty2("/abc//deef","/")则得到&lt;"/","abc","/","/","deef"&gt;
	 * @param parentStr String 父字符串
	 * @param splitStr String 分隔符
	 * @return String[]
	 */
	public static String[] splitPretty2(String parentStr, String splitStr){
		// Same set-up as splitPretty, but it uses the walk that makes each separator a separate
		// item.
		Arithmetic arithmetic = new Arithmetic();
		if(parentStr.indexOf(splitStr)>-1){
    		arithmetic.tempList = new ArrayList();
    		arithmetic.tempString = splitStr;
    		arithmetic.setSplitPretty2List(parentStr);
    		arithmetic.tempArr = new String[arithmetic.tempList.size()];
    		arithmetic.tempList.toArray(arithmetic.tempArr);
		}else{
			arithmetic.tempArr = new String[]{parentStr};
		}
        return arithmetic.tempArr;
	}
	/**
	 * A separator at the front becomes its own item and is skipped. Otherwise the text before it
	 * is recorded, and the rest, still starting with the separator, is walked next. "a//b" gives
	 * "a", "/", "/", "b".
	 */
	private void setSplitPretty2List(String parentStr) {
		if (parentStr.indexOf(tempString) > -1) {
			String spare = null;
			if (parentStr.indexOf(tempString) == 0) {
				spare = parentStr.substring(tempString.length());
				tempList.add(tempString);
			} else {
				spare = parentStr.substring(parentStr.indexOf(tempString));
				tempList.add(parentStr.substring(0, parentStr
						.indexOf(tempString)));
			}
			if (spare.length() > 0) {
				this.setSplitPretty2List(spare);
			}
		} else {
			tempList.add(parentStr);
		}
	}
	/**
	 * 由Map组成的List排序(Date按照Key从小到大)
	 * @param mapList List 待排序List
	 * @param dateKey String 指定的Date型Map的Key
	 * @return List
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static List sortMapListMyDateKey(List mapList,String dateKey)
    throws InstantiationException, IllegalAccessException{
        // The result list is made by reflection from the input's class, so that class needs an
        // accessible no-argument constructor. Dates are read into an array and sorted ascending.
        // Then, for each sorted date, the first remaining map whose date has the same
        // Date.parseString form is moved to the result. The input list therefore loses every
        // matched map, and maps with equal forms keep their original relative order.
        List sortList = (List)mapList.getClass().newInstance();
        Map map = null;
        int length = mapList.size();
        java.util.Date[] dates = new java.util.Date[length];
        for(int i=0; i<length; i++){
            map = (Map)mapList.get(i);
            dates[i] = (java.util.Date)map.get(dateKey);
        }
        Arrays.sort(dates);
        String strDate = null;
        for(int i=0; i<length; i++){
            strDate = Date.parseString(dates[i]);
            for(int j=0; j<mapList.size(); j++){
                 map = (Map)mapList.get(j);
                 if(strDate.equals(Date.parseString((java.util.Date)map.get(dateKey)))){
                    // Removing a map shifts the later indexes, so the scan stops at once, and each
                    // sorted date claims exactly one map.
                    sortList.add(map);mapList.remove(j);break;
                 }
            }
        }
        return sortList;
    }
	/**
	 * 计算Map型list内String变量型的日期由小到大排序List的方法<br>
	 * @param mapList List
	 * @param dateKey String
	 * @param dateFormat String
	 * @return List
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ParseException
	 */
	public static List sortMapListByDateKey(List mapList,String dateKey,String dateFormat)
    throws InstantiationException, IllegalAccessException, ParseException{
        // Same procedure as sortMapListMyDateKey, except that each value is a String parsed with
        // dateFormat through Date.parseDate. Parsing happens when collecting the dates and again
        // for every comparison in the inner loop.
        List sortList = (List)mapList.getClass().newInstance();
        Map map = null;
        int length = mapList.size();
        java.util.Date[] dates = new java.util.Date[length];
        for(int i=0; i<length; i++){
            map = (Map)mapList.get(i);
            dates[i] = Date.parseDate((String)map.get(dateKey), dateFormat);
        }
        Arrays.sort(dates);
        String strDate = null;
        java.util.Date dateTemp = null;
        for(int i=0; i<length; i++){
            strDate = Date.parseString(dates[i]);
            for(int j=0; j<mapList.size(); j++){
                 map = (Map)mapList.get(j);
                 dateTemp = Date.parseDate((String)map.get(dateKey), dateFormat);
                 if(strDate.equals(Date.parseString(dateTemp))){
                    sortList.add(map);mapList.remove(j);break;
                 }
            }
        }
        return sortList;
    }
    /**
     * 判断指定的字符串是否属于给出的字符串数组内,<br>
     * 如isIn("a", new String[]{"b","c","d","a"}, false)返回的是true
     * @param key String 指定的字符串
     * @param keys String[] 给出的字符串数组
     * @param ignorecase boolean 是否忽略大小写
     * @return true/false
     */
    public static boolean isIn(String key, String[] keys, boolean ignorecase) {
        // Returns true at the first matching element, compared with or without case as requested.
        // An empty array gives false, and a null element throws.
        boolean ba = false;
        for (int i = 0; i < keys.length; i++) {
            if (ignorecase && keys[i].equalsIgnoreCase(key)) {
                ba = true;
                break;
            }
            else if (!ignorecase && keys[i].equals(key)) {
                ba = true;
                break;
            }
        }
        return ba;
    }
	/**
	 * Runs getInQuotSubStrings on a string with three double quotes. The pair around http is
	 * taken, and the single quote left over ends the walk. Two lines print: http, then the input
	 * with "" in place of "http".
	 */
	public static void main(String[] args) throws Exception{
        String str = "if ( (!s.url.indexOf(\"http\") || !s.url.indexOf(\"";
        List list = getInQuotSubStrings(str, true);
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.get(i));
        }

	}
}
