/*
 * Modal colour picker held as one shared instance, created when the class loads. The static
 * display methods position it, preload the chooser, clear the submit flag and show it. Because the
 * dialog is modal, the call blocks until a button hides it. OK sets submit before hiding and
 * Cancel only hides, so display returns the chosen colour or null. Callers off the event thread
 * are routed through invokeAndWait, so the dialog's state is only touched on that thread.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;

/**
 * <p>颜色对话框,用来选择颜色。</p>
 */
public class ColorDialog extends Dialog implements ActionListener{
    private static final long serialVersionUID = 1L;
    /**当前类唯一实例*/
    private static final ColorDialog colorDialog = new ColorDialog();
    /**颜色选择器*/
    private JColorChooser CC_color = new JColorChooser();
    /**确定按钮*/
    private Button B_submit = new Button("确定");
    /**取消按钮*/
    private Button B_cancel = new Button("取消");
    /**是否已经确定定义*/
    private boolean submit = false;
    /**
     * 默认构造器
     */
    private ColorDialog(){
        super(new Frame(), "颜色", true);
        init();
    }
    /**
     * 初始化
     */
    private void init() {
        setListeners();
        createFrame();
    }
    /**
     * 监听器
     */
    private void setListeners(){
        B_submit.addActionListener(this);
        // actionPerformed compares against these command strings, so they must match there
        // exactly.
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
        base.add(CC_color, BorderLayout.CENTER);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(B_submit);
        buttons.add(B_cancel);
        base.add(buttons, BorderLayout.SOUTH);
        setContentPane(base);
        pack();
        setResizable(false);
        setVisible(false);
    }
    /**
     * 处理按钮事件
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e){
        String command = e.getActionCommand();
        if(command.equals("B_submit")){//确定按钮
            // Only OK sets this flag, and display clears it before each showing. Cancel, or
            // closing the window (a JDialog hides on close by default), therefore leaves it false
            // and yields null.
            submit = true;
            colorDialog.setVisible(false);
        }else if(command.equals("B_cancel")){//取消按钮
            colorDialog.setVisible(false);
        }
    }
    //===========================API===========================
    /**
     * 显示颜色对话框
     * @return Color 选择的颜色, 取消时为null
     */
    public static Color display(){
        return display(null, null);
    }
    /**
     * 显示颜色对话框并设置父角色和初始颜色
     * @param parent 父角色
     * @param color 初始颜色
     * @return Color 选择的颜色, 取消时为null
     */
    public static Color display(Component parent, java.awt.Color color){
        //选择器的输入框在事件线程上处理焦点, 对话框也只在事件线程上显示, 以免两个线程互等对方的锁
        if(!SwingUtilities.isEventDispatchThread()){
            final Color[] chosen = new Color[1];
            try{
                // Re-enters this method on the event thread and waits for it. The one-element
                // array lets the lambda hand back the result.
                SwingUtilities.invokeAndWait(() -> chosen[0] = display(parent, color));
            }catch(InterruptedException | InvocationTargetException e){
                // An interrupt, or an exception thrown inside the dialog code, is rethrown as an
                // unchecked DorlalorException.
                throw new DorlalorException(e);
            }
            return chosen[0];
        }
        // The shared instance keeps its last chosen colour between calls. A null parent centres it
        // on screen.
        colorDialog.setLocationRelativeTo(parent);
        // A null colour keeps whatever the chooser showed last.
        if(color != null){
            colorDialog.CC_color.setColor(color);
        }
        //submit
        colorDialog.submit = false;
        //show
        colorDialog.setVisible(true);
        // The result is converted to this library's Color, so it has the "r,g,b" toString.
        return colorDialog.submit? Color.valueOf(colorDialog.CC_color.getColor()): null;
    }
}
