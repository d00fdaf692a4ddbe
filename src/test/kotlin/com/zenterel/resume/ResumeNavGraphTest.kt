package com.zenterel.resume

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.test.core.app.ApplicationProvider
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.resume.preview.PreviewDocumentFragmentArgs
import com.zenterel.resume.preview.PreviewDocumentFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The three résumé graphs against the area's Directions and Args classes: every action the screens
 * navigate with stands on its screen in each graph holding that screen, the start screens take the
 * arguments their Args read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResumeNavGraphTest {

    /**
     * Only the graph and fragment navigators are registered, so inflation works only while these
     * graphs use no other destination type.
     */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A new provider for each graph keeps the inflations independent.
     */
    private fun graph(id: Int): NavGraph {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(Screens())
        }
        return NavInflater(context, provider).inflate(id)
    }

    /**
     * Any document works here: the Directions need it only to be built, and only their action ids
     * are compared.
     */
    private val document = PreviewDocument.Online("https://files.example/cv.pdf", PreviewDocument.DocumentType.Resume("CV"))

    /**
     * Each pair is a screen id and a direction that screen's class navigates with; the direction's
     * actionId is what the graph must define on that node.
     */
    private val actions: List<Pair<Int, NavDirections>> = listOf(
        R.id.addCVFragment to UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToPreviewDocumentFragment(true, document),
        R.id.addCVFragment to UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToCurrentCVFragment(),
        R.id.currentCVFragment to CurrentResumeFragmentDirections.actionCurrentCVFragmentToResumeSelectMethodFragment(),
        R.id.currentCVFragment to CurrentResumeFragmentDirections.actionCurrentCVFragmentToPreviewDocumentFragment(false, document),
        R.id.resumeSelectMethodFragment to ResumeSelectMethodFragmentDirections.actionResumeSelectMethodFragmentToPreviewDocumentFragment(true, document),
        R.id.resumeSelectMethodFragment to ResumeSelectMethodFragmentDirections.actionResumeSelectMethodFragmentToCurrentCVFragment(),
        R.id.previewDocumentFragment to PreviewDocumentFragmentDirections.actionPreviewDocumentFragmentToCurrentCVFragment(),
        R.id.previewDocumentFragment to PreviewDocumentFragmentDirections.actionPreviewDocumentFragmentToResumeSelectMethodFragment(),
    )

    @Test
    fun graphsMatchTheDirectionsAndArgs() {
        val graphs = listOf(R.xml.resume_complete_graph, R.xml.resume_shortcut_graph, R.xml.resume_preview_only_graph).map { graph(it) }
        for (graph in graphs) {
            for ((screen, direction) in actions) {
                val node = graph.findNode(screen) ?: continue
                // The message names the graph and the screen, so a failure shows which pair lacks
                // its action.
                assertNotNull("${graph.displayName} ${node.displayName}", node.getAction(direction.actionId))
            }
        }
        // Destructuring follows the order of the list above: complete, shortcut, preview-only.
        val (complete, shortcut, previewOnly) = graphs
        // The complete graph starts on the current-résumé screen, the shortcut graph on the upload
        // onboarding screen and the preview-only graph on the preview screen, whose Args need a
        // flag and a document. An argument declared in the XML but not in the Args, or the
        // reverse, makes the key sets differ.
        assertEquals(CurrentResumeFragmentArgs().toBundle().keySet(), complete.findNode(complete.startDestinationId)!!.arguments.keys)
        assertEquals(UploadResumeOnBoardingFragmentArgs().toBundle().keySet(), shortcut.findNode(shortcut.startDestinationId)!!.arguments.keys)
        assertEquals(PreviewDocumentFragmentArgs(true, document).toBundle().keySet(), previewOnly.findNode(previewOnly.startDestinationId)!!.arguments.keys)
    }
}
