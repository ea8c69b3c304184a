package viewmodel

import androidx.lifecycle.ViewModel

class FitQuestViewModel : ViewModel()
