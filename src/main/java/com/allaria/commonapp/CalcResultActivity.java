/*
 * Shows a screen of calculation results: it reads a string list from the launching intent's
 * "calcres" extra, or uses an empty list if none came. It then sets up a navigation bar with a
 * back button and binds the result list view to a CalcResultAdapter built from this activity.
 */
package com.allaria.commonapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CalcResultActivity extends BaseActivity{
	ArrayList calcResults;
	ArrayList remarks;
	ListView resultList;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null && getIntent().getExtras()!=null){
        	// getStringArrayList returns null when the key is absent, and the check below covers
        	// that case.
        	calcResults = getIntent().getExtras().getStringArrayList("calcres");
        }
        // This guarantees calcResults is non-null before the adapter is created, so a missing
        // extra gives an empty list rather than a null.
        if(calcResults==null)
        	calcResults = new ArrayList();
        
        setContentView(R.layout.activity_calcres);
        ((TextView)findViewById(R.id.navbar_title)).setText("计算结果");
        ImageView btnLeft = ((ImageView)findViewById(R.id.navbar_image_left));
        btnLeft.setImageResource(R.drawable.icon_back);
        btnLeft.setOnClickListener(new CalcResultBackListener(this));
        ((ImageView)findViewById(R.id.navbar_image_right)).setVisibility(View.GONE);
        
        // The remarks text view is shown only when remarks is non-null and is otherwise removed
        // from the layout with GONE.
        TextView beizhu = (TextView) findViewById(R.id.jisuanqi_beizhu);
        if(remarks!=null)
        	beizhu.setVisibility(View.VISIBLE);
        else
        	beizhu.setVisibility(View.GONE);
        
        resultList = (ListView) findViewById(R.id.calcres_list);
        CalcResultAdapter adapter = new CalcResultAdapter(this,this);
        resultList.setAdapter(adapter);
        
    }
    @Override  
    public void onPause() {  
        super.onPause();  
        com.c.a.b_2.a(this);
    }  
  
    @Override  
    public void onResume() {  
        super.onResume();  
        com.c.a.b_2.b(this); 
    } 
}
