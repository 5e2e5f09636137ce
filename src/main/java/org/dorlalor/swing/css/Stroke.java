/*
 * Extends BasicStroke with a key=value text form and a parser, so a stroke can be written as text
 * and rebuilt from it. toString emits width, cap, join, miterlimit, dash and dash_phase separated
 * by semicolons. valueOf(String) reads the same keys in any order, and valueOf(BasicStroke)
 * converts an AWT stroke, returning the same instance when it already is this type.
 */
package org.dorlalor.swing.css;

import java.awt.BasicStroke;
import java.io.Serializable;

public class Stroke extends BasicStroke implements Serializable{
    private static final long serialVersionUID = -4862281897332866487L;

    public Stroke() {
        super();
    }

    public Stroke(float width) {
        super(width);
    }

    public Stroke(float width, int cap, int join) {
        super(width, cap, join);
    }

    public Stroke(float width, int cap, int join, float miterlimit) {
        super(width, cap, join, miterlimit);
    }

    public Stroke(float width, int cap, int join, float miterlimit,
                  float[] dash, float dash_phase) {
        super(width, cap, join, miterlimit, dash, dash_phase);
    }

    public static Stroke valueOf(BasicStroke bs){
        if(bs instanceof Stroke){
            return (Stroke)bs;
        }
        return new Stroke(bs.getLineWidth(),bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit(), bs.getDashArray(), bs.getDashPhase());
    }

    public static Stroke valueOf(String str){
        // Keys absent from the text keep these zeros. Cap 0 and join 0 are CAP_BUTT and
        // JOIN_MITER, and BasicStroke rejects JOIN_MITER with a miterlimit below 1, so the text
        // must give a miterlimit of at least 1 or a non-miter join.
        float width = 0.0f;
        int cap = 0;
        int join = 0;
        float miterlimit = 0.0f;
        float[] dash = null;
        float dash_phase = 0.0f;

        // Entries are split on ";" because the dash list itself uses commas. Each entry needs an
        // "=", or map[1] throws ArrayIndexOutOfBoundsException; unknown keys are skipped.
        String[] arr = str.split(";");

        for(int i=0;i<arr.length;i++){
            String[] map = arr[i].trim().split("[=]");
            map[0] = map[0].trim();
            map[1] = map[1].trim();

            if(map[0].equals("width")){
                width = Float.parseFloat(map[1]);
            }else if(map[0].equals("cap")){
                cap = Integer.parseInt(map[1]);
            }else if(map[0].equals("join")){
                join = Integer.parseInt(map[1]);
            }else if(map[0].equals("miterlimit")){
                miterlimit = Float.parseFloat(map[1]);
            }else if(map[0].equals("dash")){
                // Removes the first and last characters, the brackets, so "[4.0,2.0]" becomes
                // "4.0,2.0". "[null]" leaves dash as null, which gives a solid line.
                String s_dash = map[1].substring(1);
                s_dash = s_dash.substring(0,s_dash.length()-1).trim();
                if(!s_dash.equals("null")){
                    String [] s_dashs = s_dash.split("[,]");
                    dash = new float[s_dashs.length];
                    for(int j=0;j<dash.length;j++){
                        dash[j] = Float.parseFloat(s_dashs[j]);
                    }
                }
            }else if(map[0].equals("dash_phase") ){
                dash_phase = Float.parseFloat(map[1]);
            }
        }

        return new Stroke(width, cap, join, miterlimit, dash, dash_phase);
    }

    private static String toString(BasicStroke bs){
        StringBuffer sb = new StringBuffer();
        // For the stroke built in main this yields
        // "width=8.0;cap=1;join=2;miterlimit=3.0;dash=[null];dash_phase=0.0".
        sb.append("width=").append(bs.getLineWidth()).append(";")
          .append("cap=").append(bs.getEndCap()).append(";")
          .append("join=").append(bs.getLineJoin()).append(";")
          .append("miterlimit=").append(bs.getMiterLimit()).append(";")
          .append("dash=[");

        float[] dash = bs.getDashArray();

        if(dash != null){
            for(int i=0;i<dash.length;i++){
                sb.append(dash[i]).append(",");
            }
            if(dash.length>0){
                sb.deleteCharAt(sb.length()-1);//剔掉最后的逗号
            }
            sb.append("];");
        }else{
            sb.append("null];");
        }

        sb.append("dash_phase=").append(bs.getDashPhase());

        return sb.toString();
    }
    
    public String toString(){
        return toString(this);
    }

    /**
     * Round-trips a BasicStroke through valueOf, toString and valueOf(String), then prints the
     * rebuilt stroke's text.
     */
    public static void main(String[] args) {
        Stroke stroke0 = valueOf(new BasicStroke(8f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_BEVEL,3));
        Stroke stroke2 = valueOf(stroke0.toString());
        System.out.println(toString(stroke2));
    }

}
