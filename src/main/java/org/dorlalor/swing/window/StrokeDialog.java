/*
 * Edits a line stroke in one shared modal dialog: the static display methods load a stroke into
 * the controls through initFace, show the dialog, and return the preview's stroke only if the
 * confirm button set submit. While it is visible, slider, radio, checkbox, link and combo events
 * reach the listener methods. These update endCap, lineJoin and miterlimit or the combo's
 * Description entries, then call repaintStroke, which builds a Stroke from the controls and hands
 * it to strokeBoard. Each combo entry keeps one dash length as its key and an index as its object.
 */
package org.dorlalor.swing.window;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dorlalor.javabean.Description;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.button.CheckBox;
import org.dorlalor.swing.button.ComboBox;
import org.dorlalor.swing.button.RadioButton;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Stroke;
import org.dorlalor.swing.other.Slider;
import org.dorlalor.swing.paint.StrokeLabel;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.Link;
import org.dorlalor.swing.text.TextField;

/**
 * <p>轮廓对话框，以对话框的形式来展示基于
 * <code>Stroke</code>绘制形状边界的工具。其中内含
 * <code>StrokeBoard</code>示例板以实时显示定义的
 * <code>Stroke</code>。该对话框只允许一个实例，因此
 * 只能使用静态的方法来展示。</p>
 * @see 
 * <a href="StrokeLabel.html"><code>StrokeLabel</code></a>
 * @see 
 * <a href="Stroke.html"><code>Stroke</code></a>
 */
public class StrokeDialog extends Dialog implements ActionListener, ChangeListener, MouseListener, ItemListener {
    private static final long serialVersionUID = 9155948490158575346L;
    /**当前类唯一实例*/
    private static final StrokeDialog strokeDialog = new StrokeDialog();
    /**背景色*/
    private final Color background = new Color(246, 246, 248);
    /**线宽的整数位*/
    private Slider S_lineWidthInteger = new Slider(0, 100, 0);
    /**线宽的小数位*/
    private Slider S_lineWidthDecimal = new Slider(0, 99, 0);
    /**线宽的整数位上的数值*/
    private TextField TF_lineWidthInteger = new TextField("0");
    /**线宽的小数点上的数值*/
    private TextField TF_lineWidthDecimal = new TextField("0");
    /**无任何修饰*/
    private RadioButton RB_capButt = new RadioButton("无任何修饰");
    /**以线宽一半为半径,延长半圆*/
    private RadioButton RB_capRound = new RadioButton("以线宽一半为半径,延长半圆");
    /**以线宽为边,延长半个正方形*/
    private RadioButton RB_capSquare = new RadioButton("以线宽为边,延长半个正方形");
    /**虚线*/
    private CheckBox CB_dash = new CheckBox();
    /**空间列表*/
    private ComboBox ComB_dashSpace = new ComboBox();
    /**添加一个空间*/
    private Link L_addDashSpace = new Link("添加");
    /**删除一个空间*/
    private Link L_deleteDashSpace = new Link("删除");
    /**空间*/
    private Slider S_dashSpace = new Slider(1, 100, 1);
    /**空间名称*/
    private Label L_spaceName = new Label("间距[1]");
    /**空间数值*/
    private TextField TF_dashSpace = new TextField("0");
    /**空间相*/
    private Slider S_dashPhase = new Slider(0, 100, 0);
    /**空间相数值*/
    private TextField TF_dashPhase = new TextField("0");
    /**轮廓示范板*/
    private StrokeLabel strokeBoard = new StrokeLabel();
    /**确定按钮*/
    private Button B_submit = new Button("确定");
    /**取消按钮*/
    private Button B_cancel = new Button("取消");
    /**是否已经确定定义*/
    private boolean submit = false;
    /**转折点样式*/
    private int lineJoin;
    /**尾端样式*/
    private int endCap;
    /**斜接限制*/
    private float miterlimit;
    /**
     * 默认构造器
     */
    private StrokeDialog(){
        // The trailing true goes to Dialog's constructor; display reads submit straight after
        // setVisible(true), so showing must block until a button hides the dialog.
        super(new Frame(), "轮廓", true);
        // Runs once, from the single static instance's construction, so every control exists
        // before any display call loads values into it.
        init();
    }
    /**
     * 初始化
     */
    private void init() {
        S_lineWidthInteger.setPreferredSize(new Dimension(126, 22));
        S_lineWidthInteger.setBackground(background);
        // The text fields are read-only echoes of their sliders; only the listener methods write
        // them, so they can never disagree with a slider through typing.
        TF_lineWidthInteger.setEditable(false);
        TF_lineWidthInteger.setHorizontalAlignment(TextField.CENTER);
        TF_lineWidthInteger.setBackground(Color.white);
        TF_lineWidthInteger.setPreferredSize(new Dimension(32, 18));
        S_lineWidthDecimal.setPreferredSize(new Dimension(126, 22));
        S_lineWidthDecimal.setBackground(background);
        TF_lineWidthDecimal.setEditable(false);
        TF_lineWidthDecimal.setHorizontalAlignment(TextField.CENTER);
        TF_lineWidthDecimal.setBackground(Color.white);
        TF_lineWidthDecimal.setPreferredSize(new Dimension(32, 18));
        ComB_dashSpace.setPreferredSize(new Dimension(102, 20));
        L_addDashSpace.setBackground(background);
        L_deleteDashSpace.setBackground(background);
        L_spaceName.setBackground(background);
        S_dashSpace.setPreferredSize(new Dimension(132, 22));
        S_dashSpace.setBackground(background);
        TF_dashSpace.setEditable(false);
        TF_dashSpace.setHorizontalAlignment(TextField.CENTER);
        TF_dashSpace.setBackground(Color.white);
        TF_dashSpace.setPreferredSize(new Dimension(32, 18));
        S_dashPhase.setPreferredSize(new Dimension(150, 22));
        S_dashPhase.setBackground(background);
        TF_dashPhase.setEditable(false);
        TF_dashPhase.setHorizontalAlignment(TextField.CENTER);
        TF_dashPhase.setBackground(Color.white);
        TF_dashPhase.setPreferredSize(new Dimension(32, 18));
        CB_dash.setBackground(background);
        RB_capButt.setBackground(background);
        RB_capRound.setBackground(background);
        RB_capSquare.setBackground(background);
        // Listeners are wired before the layout is built, so no event source is left unconnected
        // once the dialog becomes visible.
        setListeners();
        createFrame();
    }
    /**
     * 监听器
     */
    private void setListeners(){
        // All sliders share stateChanged, which tells them apart by event source; the dash-length
        // slider is included here even though its write-back is further limited by focus.
        S_lineWidthInteger.addChangeListener(this);
        S_lineWidthDecimal.addChangeListener(this);
        S_dashPhase.addChangeListener(this);
        RB_capButt.addActionListener(this);
        RB_capRound.addActionListener(this);
        RB_capSquare.addActionListener(this);
        CB_dash.addActionListener(this);
        // These action commands must match the string literals tested in actionPerformed exactly,
        // or the click is silently ignored.
        RB_capButt.setActionCommand("RB_capButt");
        RB_capRound.setActionCommand("RB_capRound");
        RB_capSquare.setActionCommand("RB_capSquare");
        CB_dash.setActionCommand("CB_dash");
        // Selecting a combo entry pushes that entry's name and length into the label, slider and
        // text field through itemStateChanged.
        ComB_dashSpace.addItemListener(this);
        S_dashSpace.addChangeListener(this);
        L_addDashSpace.addActionListener(this);
        L_deleteDashSpace.addActionListener(this);
        L_addDashSpace.setActionCommand("L_addDashSpace");
        L_deleteDashSpace.setActionCommand("L_deleteDashSpace");
        B_submit.addActionListener(this);
        B_submit.setActionCommand("B_submit");
        B_cancel.addActionListener(this);
        B_cancel.setActionCommand("B_cancel");
    }
    /**
     * 生成界面
     */
    private void createFrame(){
        //P_base
        Panel base = new Panel(new BorderLayout());
        base.setBackground(background);
        base.setBorder(BorderFactory.createEmptyBorder(0, 5, 2, 5));
        //=========North=========
        Panel north = new Panel(new BorderLayout());
        // Only the height of 110 matters here; the BorderLayout north slot stretches the width to
        // fill the dialog.
        north.setPreferredSize(new Dimension(1, 110));
        north.setBackground(background);
            //P_northCenter
        Panel northCenter = new Panel(new BorderLayout());
        northCenter.setBackground(background);
        northCenter.setBorder(BorderFactory.createTitledBorder("示例"));
        northCenter.add(strokeBoard);
        //======装配======
        north.add(northCenter, BorderLayout.CENTER);
        //=========Center=========
        Panel center = new Panel(new BorderLayout());
        center.setBackground(background);
        center.setBorder(BorderFactory.createTitledBorder("属性"));
            //P_centerWest
        Panel centerWest = new Panel(new GridLayout(5, 1));
        centerWest.setBackground(background);
            //P_centerWest_1
        Panel centerWest_1 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerWest_1.setBackground(background);
        Label label_1 = new Label("线宽: 整数位");
        label_1.setBackground(background);
        centerWest_1.add(label_1);
        centerWest_1.add(S_lineWidthInteger);
        centerWest_1.add(TF_lineWidthInteger);
            //P_centerWest_2
        Panel centerWest_2 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerWest_2.setBackground(background);
        Label label_2 = new Label("      小数位");
        label_2.setBackground(background);
        centerWest_2.add(label_2);
        centerWest_2.add(S_lineWidthDecimal);
        centerWest_2.add(TF_lineWidthDecimal);
            //P_centerWest_3
        Panel centerWest_3 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerWest_3.setBackground(background);
        Label label_3 = new Label("末端:");
        label_3.setBackground(background);
        centerWest_3.add(label_3);
        centerWest_3.add(RB_capButt);
            //P_centerWest_4
        Panel centerWest_4 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerWest_4.setBackground(background);
        Label label_8 = new Label("     ");
        label_8.setBackground(background);
        centerWest_4.add(label_8);
        centerWest_4.add(RB_capRound);
            //P_centerWest_5
        Panel centerWest_5 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerWest_5.setBackground(background);
        Label label_9 = new Label("     ");
        label_9.setBackground(background);
        centerWest_5.add(label_9);
        centerWest_5.add(RB_capSquare);
        //======装配======
        centerWest.add(centerWest_1);
        centerWest.add(centerWest_2);
        centerWest.add(centerWest_3);
        centerWest.add(centerWest_4);
        centerWest.add(centerWest_5);
            //P_centerCenter
        Panel centerCenter = new Panel(new GridLayout(5, 1));
        centerCenter.setBackground(background);
            //P_centerCenter_1
        Panel centerCenter_1 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerCenter_1.setBackground(background);
        Label label_4 = new Label("   虚线:");
        label_4.setBackground(background);
        centerCenter_1.add(label_4);
        centerCenter_1.add(CB_dash);
            //P_centerCenter_2
        Panel centerCenter_2 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerCenter_2.setBackground(background);
        Label label_5 = new Label("   循环间距");
        label_5.setBackground(background);
        centerCenter_2.add(label_5);
        centerCenter_2.add(ComB_dashSpace);
        centerCenter_2.add(L_addDashSpace);
        centerCenter_2.add(L_deleteDashSpace);
            //P_centerCenter_3
        Panel centerCenter_3 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerCenter_3.setBackground(background);
        Label label_6 = new Label("  ");
        label_6.setBackground(background);
        centerCenter_3.add(label_6);
        centerCenter_3.add(L_spaceName);
        centerCenter_3.add(S_dashSpace);
        centerCenter_3.add(TF_dashSpace);
            //P_centerCenter_4
        Panel centerCenter_4 = new Panel(new FlowLayout(FlowLayout.LEFT));
        centerCenter_4.setBackground(background);
        Label label_7 = new Label("   初相");
        label_7.setBackground(background);
        centerCenter_4.add(label_7);
        centerCenter_4.add(S_dashPhase);
        centerCenter_4.add(TF_dashPhase);
            //P_centerCenter_5
        Panel centerCenter_5 = new Panel(new FlowLayout(FlowLayout.RIGHT));
        centerCenter_5.setBackground(background);
        centerCenter_5.add(B_submit);
        centerCenter_5.add(B_cancel);
        //======装配======
        centerCenter.add(centerCenter_1);
        centerCenter.add(centerCenter_2);
        centerCenter.add(centerCenter_3);
        centerCenter.add(centerCenter_4);
        centerCenter.add(centerCenter_5);
        //======装配======
        center.add(centerWest, BorderLayout.WEST);
        center.add(centerCenter, BorderLayout.CENTER);
        base.add(north, BorderLayout.NORTH);
        base.add(center, BorderLayout.CENTER);
        //====JDialog====
        setContentPane(base);
        // A fixed 530 by 310 size with resizing off keeps the hand-tuned preferred sizes of the
        // sliders and fields in place.
        setSize(530, 310);
        setResizable(false);
        // The dialog starts hidden; only display shows it, after initFace has loaded a stroke.
        setVisible(false);
    }
    /**
     * 设置尾端属性
     * @param cap 尾端属性
     */
    private void setEndCap(int cap){
        endCap = cap;
        // At most one radio button ends up selected; a cap value matching none of the three
        // BasicStroke constants leaves all three cleared while endCap still stores it.
        RB_capButt.setSelected(cap == BasicStroke.CAP_BUTT);
        RB_capRound.setSelected(cap == BasicStroke.CAP_ROUND);
        RB_capSquare.setSelected(cap == BasicStroke.CAP_SQUARE);
    }
    /**
     * 设置虚线编辑组件
     * @param ba 是否可用
     */
    private void setDashEdit(boolean ba){
        ComB_dashSpace.setEnabled(ba);
        L_addDashSpace.setEnabled(ba);
        L_deleteDashSpace.setEnabled(ba);
        S_dashSpace.setEnabled(ba);
        S_dashPhase.setEnabled(ba);
        // When dashing is switched on with an empty combo, case 0 adds a default entry of length 1
        // named 间距[0] and falls through to case 1, which disables delete because one entry must
        // always remain; with two or more entries nothing changes.
        if(ba){
            int dashCount = ComB_dashSpace.getItemCount();
            switch(dashCount){
                case 0:
                    ComB_dashSpace.addItem(new Description(1, 0, "间距[0]"));
                case 1:
                    strokeDialog.L_deleteDashSpace.setEnabled(false);
            }
        }
    }
    /**
     * 统计所有空间的总和以重置Stroke并重绘strokeBoard
     */
    private void repaintStroke(){
        // The two sliders form the width as integer part plus hundredths, for example integer 3
        // and decimal 25 give 3 + 25 / 100 = 3.25.
        float lineWidth = S_lineWidthInteger.getValue() + S_lineWidthDecimal.getValue() / 100F;
        // A miter limit below 1 is replaced by 10 and stored back into the field, so later
        // repaints reuse the corrected value.
        if(miterlimit < 1F) miterlimit = 10F;
        if(CB_dash.isSelected()){//虚线
            int dashCount = ComB_dashSpace.getItemCount();
            float[] dash = null;
            // With no entries the dash array stays null, which the Stroke constructor receives as
            // is.
            if(dashCount > 0){
                dash = new float[dashCount];
                for(int i = 0; i < dashCount; i++){
                    // Each entry's key becomes one dash length, in combo order, so entries with
                    // keys 5 and 3 give the pattern {5, 3}.
                    dash[i] = ((Description)ComB_dashSpace.getItemAt(i)).getKey();
                }
            }
            strokeBoard.setStroke(new Stroke(lineWidth, endCap, lineJoin, miterlimit < 1F? 10F: miterlimit, dash, S_dashPhase.getValue()));
        }else{//实线
            // The solid branch ignores the dash entries, the phase slider and the stored miter
            // limit, and always passes 10 and no dash array.
            strokeBoard.setStroke(new Stroke(lineWidth, endCap, lineJoin, 10F, null, 0F));
        }
    }
    /**
     * 通过当前的虚线设置最大的dashPhase
     */
    private void setSdashPhaseMaxValue(){
        // With exactly one entry the maximum is four times the dash-length slider's current value,
        // for example 6 gives 24.
        int spaceCount = ComB_dashSpace.getItemCount();
        switch(spaceCount){
            case 1:
                S_dashPhase.setMaximum(S_dashSpace.getValue() * 4);
                break;
            default:
                // Otherwise the lengths of all entries are summed and doubled, for example keys 5
                // and 3 give (5 + 3) * 2 = 16.
                int maxSpace = 0;
                for(int i = 0; i < spaceCount; i++){
                    maxSpace += ((Description)ComB_dashSpace.getItemAt(i)).getKey();
                }
                S_dashPhase.setMaximum(maxSpace * 2);
                break;
        }
    }
    /**
     * 监听鼠标键
     */
    public void mouseClicked(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    /**
     * 处理滑块事件
     * @param e ChangeEvent
     */
    public void stateChanged(ChangeEvent e) {
        Object obj = e.getSource();
        // Every branch copies the new slider value into its text field before repainting, so the
        // preview and the displayed number change together.
        if(obj.equals(S_lineWidthInteger)){//线宽整数位
            TF_lineWidthInteger.setText(String.valueOf(S_lineWidthInteger.getValue()));
            repaintStroke();
        }else if(obj.equals(S_lineWidthDecimal)){//线宽小数位
            TF_lineWidthDecimal.setText(String.valueOf(S_lineWidthDecimal.getValue()));
            repaintStroke();
        }else if(obj.equals(S_dashSpace) && S_dashSpace.isFocusOwner()){//设置虚纹间距
            Description desc = (Description)ComB_dashSpace.getSelectedItem();
            desc.setKey(S_dashSpace.getValue());
            int currentSpaceValue = S_dashSpace.getValue();
            TF_dashSpace.setText(String.valueOf(currentSpaceValue));
            //setMaxValue
            setSdashPhaseMaxValue();
            repaintStroke();
        }else if(obj.equals(S_dashPhase)){//设置线空相位
            TF_dashPhase.setText(String.valueOf(S_dashPhase.getValue()));
            repaintStroke();
        }
    }
    /**
     * 处理空间选择项事件
     * @param e ItemEvent
     */
    public void itemStateChanged(ItemEvent e){
         Object obj = e.getSource();
         if(obj.equals(ComB_dashSpace)){
             Description desc = (Description)ComB_dashSpace.getSelectedItem();
             // The selected item can be null while the combo is being emptied by removeAllItems in
             // initFace, so the controls are left unchanged then.
             if(desc != null){
                 L_spaceName.setText(desc.getName());
                 S_dashSpace.setValue(desc.getKey());
                 TF_dashSpace.setText(String.valueOf(desc.getKey()));
             }
         }
    }
    /**
     * 处理按钮的其它事件
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e){
        String command = e.getActionCommand();
        // Each cap radio stores its BasicStroke constant through setEndCap, which also reselects
        // the radio buttons, and then redraws the preview.
        if(command.equals("RB_capButt")){
            setEndCap(BasicStroke.CAP_BUTT);
            repaintStroke();
        }else if(command.equals("RB_capRound")){
            setEndCap(BasicStroke.CAP_ROUND);
            repaintStroke();
        }else if(command.equals("RB_capSquare")){
            setEndCap(BasicStroke.CAP_SQUARE);
            repaintStroke();
        }else if(command.equals("CB_dash")){//设置虚线
            // Toggling the checkbox enables or disables the dash controls, seeding one entry if
            // needed, and the repaint switches between the dashed and solid branches.
            setDashEdit(CB_dash.isSelected());
            repaintStroke();
        }else if(command.equals("L_addDashSpace")){//添加虚线空间
            // The new entry's index is one more than the index stored in the last entry, for
            // example a last entry 间距[1] gives index 2, name 间距[2] and a starting length of 1;
            // this relies on the combo holding at least one entry.
            int dashCount = ComB_dashSpace.getItemCount();
            Description desc = (Description)ComB_dashSpace.getItemAt(dashCount - 1);
            int max = (Integer)desc.getObj() + 1;
            ComB_dashSpace.addItem(new Description(1, max, new StringBuffer("间距[").append(max).append("]").toString()));
            // Selecting the new entry, at index dashCount, fires itemStateChanged, which shows its
            // name and length in the label, slider and text field.
            ComB_dashSpace.setSelectedIndex(dashCount);
            setSdashPhaseMaxValue();
            if(!L_deleteDashSpace.isEnabled()){
                L_deleteDashSpace.setEnabled(true);
            }
            repaintStroke();
        }else if(command.equals("L_deleteDashSpace")){//删除虚线空间
            int dashCount = ComB_dashSpace.getItemCount();
            // Deletion needs more than one entry, so the dash pattern never drops to an empty list
            // through this path.
            if(dashCount > 1){
                ComB_dashSpace.removeItem(ComB_dashSpace.getSelectedItem());
                setSdashPhaseMaxValue();
                repaintStroke();
                // After a delete that leaves one entry, delete is disabled to keep that last
                // entry.
                if(ComB_dashSpace.getItemCount() == 1){
                    L_deleteDashSpace.setEnabled(false);
                }
            }
        }else if(command.equals("B_submit")){//确定按钮
            // submit is set before hiding, because hiding lets display continue and read it.
            submit = true;
            strokeDialog.setVisible(false);
        }else if(command.equals("B_cancel")){//取消按钮
            strokeDialog.setVisible(false);
        }
    }
    /**
     * 初始化界面
     * @param stroke Stroke
     */
    private static void initFace(Stroke stroke){
        //LineWidthInteger
        float lineWidth = stroke.getLineWidth();
        // The width is split for the two sliders, for example 2.5 gives integer 2 and decimal
        // round(0.5 * 100) = 50.
        int lineWidthInteger = (int)lineWidth;
        int lineWidthDecimal = Math.round((lineWidth - lineWidthInteger) * 100);
        // Any repaint these slider changes trigger may mix new and old settings; the final
        // setStroke replaces the preview with the given stroke.
        strokeDialog.S_lineWidthInteger.setValue(lineWidthInteger);
        strokeDialog.S_lineWidthDecimal.setValue(lineWidthDecimal);
        //LineJoin & MiterLimit
        strokeDialog.lineJoin = stroke.getLineJoin();
        strokeDialog.miterlimit = stroke.getMiterLimit();
        //EndCap
        strokeDialog.setEndCap(stroke.getEndCap());
        //Dash
        float[] dash = stroke.getDashArray();
        strokeDialog.CB_dash.setSelected(dash != null);
        // setDashEdit runs before the combo is cleared, so a default entry it adds is removed and
        // rebuilt from the real dash array; with no dash array the combo stays empty until dashing
        // is switched on.
        strokeDialog.setDashEdit(dash != null);
        strokeDialog.ComB_dashSpace.removeAllItems();
        if(dash != null){
            if(dash.length == 1){
                strokeDialog.L_deleteDashSpace.setEnabled(false);
            }else{
                strokeDialog.L_deleteDashSpace.setEnabled(true);
            }
            float maxPhase = 0F;
            for(int i = 0; i < dash.length; i++){
                maxPhase += dash[i];
                // The float length is truncated to an int key, so 2.5 is stored as 2, while the
                // index i becomes the entry's object used by the add action.
                Description desc = new Description((int)dash[i], i, new StringBuffer("间距[").append(i).append("]").toString());
                strokeDialog.ComB_dashSpace.addItem(desc);
            }
            strokeDialog.ComB_dashSpace.setSelectedIndex(0);
            int intMaxPhase = (int)maxPhase;
            // The summed lengths are rounded up, for example {2.5, 3} sums to 5.5, gives 6, and
            // with two entries the maximum becomes 12; a single {10} gives 10 * 4 = 40.
            if(intMaxPhase < maxPhase) intMaxPhase++;
            strokeDialog.S_dashPhase.setMaximum(dash.length == 1? intMaxPhase * 4: intMaxPhase * 2);
        }
        // The phase is truncated to whole units, so 2.7 becomes 2 on the slider.
        strokeDialog.S_dashPhase.setValue((int)stroke.getDashPhase());
        strokeDialog.strokeBoard.setStroke(stroke);
    }
    //===========================API===========================
    /**
     * 显示轮廓对话框,编辑一个默认的Stroke
     * @return Stroke 编辑并保存修改后的轮廓
     */
    public static Stroke display(){
        // Passing null for both arguments centers the dialog without a parent and edits a default
        // Stroke.
        return display(null, null);
    }
    /**
     * 显示轮廓对话框并设置轴父角色,编辑一个默认的Stroke
     * @param parent 父角色
     * @return Stroke 编辑并保存修改后的轮廓
     */
    public static Stroke display(Component parent){
        return display(parent, null);
    }
    /**
     * 显示轮廓对话框,编辑指定的轮廓
     * @param bs BasicStroke 要编辑轮廓
     * @return Stroke 编辑并保存修改后的轮廓
     */
    public static Stroke display(BasicStroke bs){
        return display(null, bs);
    }
    /**
     * 显示轮廓对话框并设置轴父角色,编辑指定的轮廓
     * @param parent 父角色
     * @param bs BasicStroke 要编辑轮廓
     * @return Stroke 编辑并保存修改后的Stroke
     */
    public static Stroke display(Component parent, BasicStroke bs){
        // A null parent is handed to setLocationRelativeTo as well.
        strokeDialog.setLocationRelativeTo(parent);
        // A missing stroke is replaced by a new Stroke, so initFace always receives a value to
        // load.
        if(bs == null) bs = new Stroke();
        /**初始化组件用于显示,Stroke需要转型*/
        initFace(Stroke.valueOf(bs));
        //submit
        strokeDialog.submit = false;
        //show
        strokeDialog.setVisible(true);
        // After submit the preview's stroke is converted with Stroke.valueOf; cancelling, or
        // hiding the dialog any other way, returns null because submit was reset before showing.
        return strokeDialog.submit? Stroke.valueOf(strokeDialog.strokeBoard.getStroke()): null;
    }
}
