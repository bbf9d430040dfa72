package calculator

import androidx.lifecycle.ViewModel

/** The calculator screen's view model; the screen keeps its state in its views. */
class CalculatorViewModel : ViewModel()
