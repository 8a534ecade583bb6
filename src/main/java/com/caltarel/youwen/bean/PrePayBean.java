/*
 * Holds one set of prepay values: prepay_id, order_info, account and unbind_prompt_msg as Strings
 * starting at "", and bind_flag and operation_flag as ints starting at 0.
 */
package com.caltarel.youwen.bean;

public class PrePayBean {

	private String prepay_id = "";
	/**
	 * bind_flag and operation_flag carry no bounds in this class, and any int a setter receives is
	 * kept.
	 */
	private int bind_flag = 0;
	private int operation_flag = 0;
	private String unbind_prompt_msg = "";
	private String order_info = "";
	private String account = "";

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	public String getUnbind_prompt_msg() {
		return unbind_prompt_msg;
	}

	public void setUnbind_prompt_msg(String unbind_prompt_msg) {
		this.unbind_prompt_msg = unbind_prompt_msg;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getBind_flag() {
		return bind_flag;
	}

	public void setBind_flag(int bind_flag) {
		this.bind_flag = bind_flag;
	}

	public int getOperation_flag() {
		return operation_flag;
	}

	public void setOperation_flag(int operation_flag) {
		this.operation_flag = operation_flag;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

}
