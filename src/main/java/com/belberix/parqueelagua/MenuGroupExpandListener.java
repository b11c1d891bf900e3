package com.belberix.parqueelagua;

import android.widget.ExpandableListView;

/**
 * Se ejecuta al desplegar el listado de preguntas frecuentes
 */
class MenuGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

  final ActivityMenu activity;
  private final ExpandableListView expListView;
  int lastExpandedGroup;

  /**
   * Metodo constructor
   * @param activity actividad
   * @param expListView lista expandible
   */
  MenuGroupExpandListener(ActivityMenu activity, ExpandableListView expListView) {
    this.activity = activity;
    this.expListView = expListView;
    // -1 means no group has been expanded yet.
    this.lastExpandedGroup = -1;
  }

  /**
   * Colapsa el grupo desplegado anteriormente
   * @param groupPosition posicion en el grupo
   */
  @Override
  public void onGroupExpand(int groupPosition) {
    // Keeps at most one group open: the previous group collapses, unless the same group is
    // expanded again.
    if (groupPosition != lastExpandedGroup) {
      expListView.collapseGroup(lastExpandedGroup);
    }
    lastExpandedGroup = groupPosition;
  }
}
