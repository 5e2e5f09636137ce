/*
 * Shows one shared modal dialog that has only confirm and cancel buttons. display resets submit,
 * shows the dialog and, once a button hides it, returns the object it was given if confirm was
 * pressed, otherwise null. initFace has an empty body, so the passed object is never read or
 * changed, and the no-argument and parent-only versions always return null.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.panel.Panel;

/**
 * <p>模板对话框,用来创建或编辑。</p>
 * @see 
 * <a href="TempletDialog.html"><code>TempletDialog</code></a>
 */
public class TempletDialog extends Dialog implements ActionListener{
    private static final long serialVersionUID = 9155948490158575346L;
    /**当前类唯一实例*/
    private static final TempletDialog templetDialog = new TempletDialog();
    /**确定按钮*/
    private Button B_submit = new Button("确定");
    /**取消按钮*/
    private Button B_cancel = new Button("取消");
    /**是否已经确定定义*/
    private boolean submit = false;
    /**
     * 默认构造器
     */
    private TempletDialog(){
        // display reads submit right after setVisible(true), so showing must block until a button
        // hides the dialog.
        super(new Frame(), "模板", true);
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
        // The buttons sit right-aligned along the bottom of an otherwise empty content pane.
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(B_submit);
        buttons.add(B_cancel);
        base.add(buttons, BorderLayout.SOUTH);
        setContentPane(base);
        setSize(530, 310);
        setResizable(false);
        setVisible(false);
    }
    /**
     * 处理按钮事件
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e){
        String command = e.getActionCommand();
        // submit is set before hiding, because hiding lets display continue and read it.
        if(command.equals("B_submit")){//确定按钮
            submit = true;
            templetDialog.setVisible(false);
        }else if(command.equals("B_cancel")){//取消按钮
            templetDialog.setVisible(false);
        }
    }
    /**
     * 初始化界面
     * @param obj Object
     */
    private static void initFace(Object obj){
        
    }
    //===========================API===========================
    /**
     * 显示模板对话框,创建一个Object
     * @return Object 编辑并保存修改后的Object
     */
    public static Object display(){
        return display(null, null);
    }
    /**
     * 显示模板对话框并设置轴父角色,创建一个Object
     * @param parent 父角色
     * @return Object 编辑并保存修改后的Object
     */
    public static Object display(Component parent){
        return display(parent, null);
    }
    /**
     * 显示模板对话框,编辑指定的Object
     * @param obj Object 要编辑的Object
     * @return Object 编辑并保存修改后的Object
     */
    public static Object display(Object obj){
        return display(null, obj);
    }
    /**
     * 显示模板对话框并设置轴父角色,编辑指定的Object
     * @param parent 父角色
     * @param obj Object 要编辑的Object
     * @return Object 编辑并保存修改后的Object
     */
    public static Object display(Component parent, Object obj){
        // submit is reset before each showing, so a choice from an earlier call never carries
        // over.
        templetDialog.setLocationRelativeTo(parent);
        /**初始化组件用于显示*/
        initFace(obj);
        //submit
        templetDialog.submit = false;
        //show
        templetDialog.setVisible(true);
        // The result is the same reference that was passed in, or null after cancel.
        return templetDialog.submit? obj: null;
    }
}
