/*
 * Data for one plan group in PlanAdapter. header carries the card logo and number joined by '+',
 * and children holds the plan rows. accdate, repaydate, creditid and fullname are passed on when
 * the header is tapped. Only expanded can change after construction; PlanAdapter reads it to
 * decide how many children to show.
 */
package com.raltalia.pay.common.adapter.entity;

import com.raltalia.pay.moudle.model.PlanOuts;

import java.util.ArrayList;

public class PlanGroup {
  private String  header;
  private String  footer;
  /**
   * May be null; PlanAdapter treats a null list as zero children.
   */
  private ArrayList<PlanOuts> children;
  private boolean expanded;
  private String accdate;
  private String creditid;
  private String repaydate;
  private String fullname;

  public String getAccdate() {
    return accdate;
  }

  public String getCreditid() {
    return creditid;
  }

  public String getRepaydate() {
    return repaydate;
  }

  public String getFullname() {
    return fullname;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public PlanGroup(String header, String footer,String accdate,String creditid,String repaydate,String fullname,ArrayList<PlanOuts> children, boolean expanded) {
    this.header = header;
    this.footer = footer;
    this.children = children;
    this.expanded = expanded;
    this.accdate=accdate;
    this.creditid=creditid;
    this.repaydate=repaydate;
    this.fullname=fullname;
  }

  public String getHeader() {
    return header;
  }

  public ArrayList<PlanOuts> getChildren() {
    return children;
  }

  @Override
  public String toString() {
    return "GroupEntity{" +
        "header='" + header + '\'' +
        ", footer='" + footer + '\'' +
        ", children=" + children +
        '}';
  }
}
