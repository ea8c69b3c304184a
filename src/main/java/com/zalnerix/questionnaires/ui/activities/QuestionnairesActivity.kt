package com.zalnerix.questionnaires.ui.activities

import android.os.Bundle
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R

/** Hosts the questionnaires (questionnaires_graph); the NavAction hub's OpenQuestionnaires opens it. */
class QuestionnairesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaires)
    }
}
