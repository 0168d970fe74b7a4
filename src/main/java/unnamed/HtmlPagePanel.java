package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.jogamp.vecmath.Point3d;

/**
 * Shows the current node either as an HTML page or in the viewer, bound to a {@link Context2} container.
 */
public class HtmlPagePanel implements NodeListener {

    private boolean active;
    @NotNull
    private Context2 pageContainer;
    @Nullable2
    private Dataset node;
    @NotNull
    private HyperlinkPane htmlPane;
    @NotNull
    private DocumentSource viewer3D;
    @Nullable2
    private JComponent displayed;
    @Nullable2
    private URL pageUrl;
    private Observer imagePathObserver;
    private static final String[] texts;

    static {
        final String[] decoded = new String[ 29 ];
        int count = 0;
        String packed = "\u0017]=\u0014\u001ay\u00072Q%\u001e\n[i\u0001Hz\u0008!W=QNzB7\\&\u0006\u001aa\n!\u0014'\u001e^pB+R\u0018\u0010\\,QJg\r.Q*\u0005\u001a}\u00037\u0014'\u001e\u001ax\r Q% \u0007U'\u001fUaB*U?\u0018]t\u0016!\u000ei\u001fU5\u000c+P,QNzB7\\&\u0006\u0002wP\u0012\n[i\u0001Hz\u0008!W=QSfB+D,\u001f\u0007wpi\u0007Sp\u0015\n%W=\u0018Lp2%S,\u00082],\u0006wz\u0006!\u000f\n[i\u001fUq\u0007d@&QI}\r3\u00092],\u0006jz\u000b*@\u00082],\u0006wz\u0006!\r,@$\u001djt\u0005!d(\u001f_y\u0002wP\n%W=\u0018Lp2%S,";
        int packedLength = "\u0017]=\u0014\u001ay\u00072Q%\u001e\n[i\u0001Hz\u0008!W=QNzB7\\&\u0006\u001aa\n!\u0014'\u001e^pB+R\u0018\u0010\\,QJg\r.Q*\u0005\u001a}\u00037\u0014'\u001e\u001ax\r Q% \u0007U'\u001fUaB*U?\u0018]t\u0016!\u000ei\u001fU5\u000c+P,QNzB7\\&\u0006\u0002wP\u0012\n[i\u0001Hz\u0008!W=QSfB+D,\u001f\u0007wpi\u0007Sp\u0015\n%W=\u0018Lp2%S,\u00082],\u0006wz\u0006!\u000f\n[i\u001fUq\u0007d@&QI}\r3\u00092],\u0006jz\u000b*@\u00082],\u0006wz\u0006!\r,@$\u001djt\u0005!d(\u001f_y\u0002wP\n%W=\u0018Lp2%S,"
                .length();
        char chunkLength = '\n';
        int key = 75;
        boolean firstPass = true;
        int pos = -1;
        while( true ) {
            pos++;
            decoded[ count++ ] = decode( packed.substring( pos, pos + chunkLength ), key );
            pos += chunkLength;
            if( pos < packedLength ) {
                // each following chunk is prefixed by its length
                chunkLength = packed.charAt( pos );
                continue;
            }
            if( ! firstPass ) {
                break;
            }
            firstPass = false;
            packed = "J=Mj7\u0004X.T|\u0004V3Nt\rD(Lu\u0002\u001cmI\u000c@w7\u0011\u0004B3U|\u0006\u0009/\u001b9w\u000e\u0004B3U|\u0009Z5Dn\u0002\u0012cB(\u0009O3Om3\u0014dI.\u0004X.T|\u0004V3Nt\u0006_(S|3\u0010\u0004D(Lu\u0005y\u0008g4j";
            packedLength = "J=Mj7\u0004X.T|\u0004V3Nt\rD(Lu\u0002\u001cmI\u000c@w7\u0011\u0004B3U|\u0006\u0009/\u001b9w\u000e\u0004B3U|\u0009Z5Dn\u0002\u0012cB(\u0009O3Om3\u0014dI.\u0004X.T|\u0004V3Nt\u0006_(S|3\u0010\u0004D(Lu\u0005y\u0008g4j"
                    .length();
            chunkLength = '\u0005';
            key = 35;
            pos = -1;
        }
        texts = decoded;
    }

    private static String decode( String chunk, int key ) {
        final char[] chars = chunk.toCharArray();
        int i = 0;
        do {
            chars[ i ] ^= key ^
                          switch( i % 0x07 ) {
                              case 0x00 -> 0x0f;
                              case 0x01 -> 0x7f;
                              case 0x02 -> 0x02;
                              case 0x03 -> 0x3a;
                              case 0x04 -> 0x71;
                              case 0x05 -> 0x5e;
                              default -> 0x29;
                          };
            i++;
        } while( i < chars.length );
        return new String( chars ).intern();
    }

    public void setActive( boolean active ) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public @NotNull Context2 getPageContainer() {
        return pageContainer;
    }

    public @Nullable2 Dataset getNode() {
        return node;
    }

    private void update( Observable o, Object arg ) {
        viewer3D.load( node, null, null );
    }

    public @Nullable2 JComponent getDisplayed() {
        return displayed;
    }

    public @NotNull String getUrlText() {
        return ( pageUrl == null ) ? "" : pageUrl.toString();
    }

    protected void setPageUrl( @Nullable2 URL pageUrl ) {
        this.pageUrl = pageUrl;
    }

    public boolean isViewer3DShown() {
        return displayed instanceof DocumentSource;
    }

    public boolean isHtmlShown() {
        return displayed instanceof HyperlinkPane;
    }

    public @NotNull DocumentSource getViewer3D() {
        return viewer3D;
    }

    public @NotNull HyperlinkPane getHtmlPane() {
        return htmlPane;
    }

    public void reloadCurrent() {
        loadCurrentNode( true );
    }

    /*
     * GUI
     */

    public HtmlPagePanel( @Nullable2 URL pageUrl, @NotNull Context2 container ) {
        super();
        imagePathObserver = this::update;
        pageContainer = Objects.requireNonNull( container, texts[ 0x17 ] );
        this.pageUrl = pageUrl;
        this.htmlPane = new HyperlinkPane( this );
        htmlPane.setDoubleBuffered( true );
        this.viewer3D = new DocumentSource( pageContainer, LoadMode.AUTOMATIC, "" );
        viewer3D.setTitle( texts[ 6 ] );
        viewer3D.setSubtitle( texts[ 0 ] );
        pageContainer.addKeyHandler( ( KeyEventHandler ) viewer3D );
        pageContainer.register( viewer3D );
        viewer3D.getViewport().reset();
        viewer3D.setActive( true );
        viewer3D.setMinimumSize( new Dimension( 0x14,
                                                0x14 ) );
    }

    /*
     * API
     */

    public void showNode( @Nullable2 Project2 project, @Nullable2 Dataset node, @Nullable2 Point3d targetPoint ) {
        if( project == null ) {
            Log.r.warn( texts[ 1 ] );
            return;
        }
        if( this.node == node ) {
            if( targetPoint != null ) {
                getViewer3D().lookAt( targetPoint, ( Project2 ) null, -1.0d );
            }
            return;
        }
        if( this.node != null ) {
            this.node.removeObserver( NodeProperty.IMAGE_PATH,
                    imagePathObserver );
        }
        this.node = AppContext3.belongsTo( project,
                node ) ? node
                       : null;
        if( this.node == null ) {
            this.node = Model.find( project, true ).getRoot();
            if( this.node.getChildren().size() == 1 ) {
                this.node = this.node.getChildren().get( 0 );
            }
        }
        if( this.node == null ) {
            Log.r.error( texts[ 9 ] );
        } else if( this.node.isView3D() ) {
            viewer3D.load( this.node,
                         targetPoint,
                         null );
            displayed = viewer3D;
            getViewer3D().setSelectedIndex( -1 );
        } else {
            loadCurrentNode( false );
        }
        if( this.node != null ) {
            this.node.addObserver( NodeProperty.IMAGE_PATH,
                      imagePathObserver );
        }
    }

    private boolean loadCurrentNode( boolean forceReload ) {
        boolean result = false;
        if( node != null && ! CollectionUtil.isEmpty( node.getPage() ) ) {
            Path file = node.getRoot().resolve( node.getPage() );
            result = loadFile( file,
                               forceReload );
            if( ! result ) {
                node = null;
            }
        }
        return result;
    }

    private boolean loadFile( Path file, boolean forceReload ) {
        displayed = htmlPane;
        final File f = file.toFile();
        if( ! f.exists() || f.isDirectory() ) {
            return false;
        }
        try {
            final URI uri = f.toURI();
            if( forceReload && htmlPane.getPage() != null ) {
                if( uri.equals( htmlPane.getPage().toURI() ) ) {
                    final HTMLDocument htmlDoc = ( HTMLDocument ) htmlPane.getDocument();
                    htmlDoc.putProperty( texts[ 0x1a ],
                                          null );
                }
            }
            try( final BufferedReader br = new BufferedReader( new InputStreamReader( new FileInputStream( f ),
                                                                                       texts[ 0x1c ] ) ) ) {
                htmlPane.read( br,
                               uri.toURL() );
                htmlPane.setHoverIndex( -1 );
                htmlPane.revalidate();
            } catch( IOException ex ) {
                Log.r.error( Log.a( ex ) );
                return false;
            }
        } catch( Exception ex ) {
            Log.r.error( Log.a( ex ) );
            return false;
        }
        return true;
    }

    public boolean openFile( Path file ) {
        node = null;
        return loadFile( file, true );
    }

    /**
     * Shows an HTML file in the page panel of a project (made the first time), in a window of its own.
     */
    public static HtmlPagePanel showFile( @NotNull Context2 container, @NotNull Project project, Path file ) {
        if( project.getPagePanel() == null ) {
            project.setPagePanel( new HtmlPagePanel( null, container ) );
        }
        final HtmlPagePanel page = project.getPagePanel();
        if( page.openFile( file ) ) {
            final JFrame window = new JFrame( file.getFileName().toString() );
            window.add( new JScrollPane( page.getDisplayed() ) );
            window.setSize( 800, 600 );
            window.setLocationRelativeTo( container.getFrame() );
            window.setVisible( true );
        }
        return page;
    }

    public boolean navigateTo( @Nullable2 Dataset node,
                               Point3d pick,
                               Project2 project,
                               boolean resetNavigationStacks ) {
        final Dataset target = resolveNode( node );
        if( target == null ) {
            Log.r.error( texts[ 3 ] );
            return false;
        }

        final ApplyNodeTask task = new ApplyNodeTask( this,
                                                      target,
                                                      target.isView3D(),
                                                      resetNavigationStacks,
                                                      pick,
                                                      project );
        getPageContainer().execute( CommandKey.APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL,
                              task );
        return true;
    }

    public static Dataset resolveNode( @Nullable2 Dataset node ) {
        if( node != null ) {
            return node;
        }
        final Project2 p = AppContext3.getInstance().getActiveProject();
        if( p == null ) {
            Log.r.info( texts[ 5 ] );
            return null;
        }
        final Model m = Model.find( p, false );
        if( m == null || m.getRoot() == null ) {
            Log.r.error( texts[ 2 ] );
            return null;
        }
        final Dataset h = m.getRoot();
        return Feature.TOUCH_SCREEN.isEnabled() ? h.getStartNode() : h;
    }

    public void refreshDisplay() {
        if( getDisplayed() == null ) {
            return;
        }
        getDisplayed().revalidate();
        getDisplayed().repaint();
    }

    /*
     * NodeListener
     */

    private void refreshIfCurrent( Dataset relevant ) {
        if( viewer3D == null ) {
            return;
        }
        if( viewer3D.getDataset() == relevant ) {
            viewer3D.refreshView();
        }
    }

    @Override
    public void onLayoutChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onNodeMoved( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.getNode() );
    }

    @Override
    public void onChildAdded( NodeEvent ev ) {
        // unused
    }

    @Override
    public void onChildRemoved( NodeEvent ev ) {
        // unused
    }

    @Override
    public void onNodeAdded( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.getNode() );
    }

    @Override
    public void onNodeRemoved( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.getNode() );
    }

    @Override
    public void onAttached( NodeEvent ev ) {
        // unused
    }

    @Override
    public void onDetached( NodeEvent event ) {
        // unused
    }

    @Override
    public void onFocusChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onTagChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onSizeChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onNameChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onVisibilityChanged( NodeEvent ev ) {
        // unused
    }

    @Override
    public void onNodeSelected( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.getNode() );
    }

    @Override
    public void onStateChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onPropertyChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onDataChanged(NodeEvent event) {
        //unused
    }

    @Override
    public void onModeChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onNodeChanged( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.getNode() );
    }

    @Override
    public void onRefreshed( NodeEvent ev ) {
        // unused
    }

    /*
     * Storage
     */

    public void restoreState( Element src ) {
        if( src == null ) {
            return;
        }

        final String mode = XmlUtils.getChildText( src, texts[ 0xb ] );
        final String active = XmlUtils.getChildText( src, texts[ 7 ] );
        new Settings2().put( texts[ 0xc ], this );

        final Dataset selected = AppContext3.getInstance().readDataset( src );
        if( selected != null ) {
            navigateTo( selected, null, null, true );

            if( texts[ 4 ].equals( mode ) && getViewer3D() instanceof DocumentSource ) {
                final float f = Float.parseFloat( XmlUtils.getChildText( src, texts[ 0x11 ] ) );
                final String[] xyz = XmlUtils.getChildText( src, texts[ 0x16 ] ).split( " " );
                final Point3d point = new Point3d( Double.parseDouble( xyz[ 0 ].trim() ),
                                                         Double.parseDouble( xyz[ 1 ].trim() ),
                                                         Double.parseDouble( xyz[ 2 ].trim() ) );
                getViewer3D().focusOn( point,
                          null,
                          f );
            }
        }

        final String note = XmlUtils.getChildText( src, texts[ 0x13 ] );
        if( note != null ) {
            pageContainer.setNotes( note, true );
        }
        setActive( active.equals( texts[ 0x10 ] ) );
    }

    public void saveState( Document doc, Element parent ) {
        final Element state = doc.createElement( texts[ 0x12 ] );
        parent.appendChild( state );

        final Dataset selected = node;
        AppContext3.getInstance().writeDataset( state, selected );

        String activePage = ( getActive() ) ? texts[ 0x18 ]
                                            : texts[ 0xf ];
        final Element activePageNode = doc.createElement( texts[ 0xe ] );
        activePageNode.appendChild( doc.createTextNode( activePage ) );
        state.appendChild( activePageNode );

        String viewMode = null;
        if( getDisplayed() instanceof DocumentSource ) {
            viewMode = texts[ 0xd ];
        } else {
            viewMode = texts[ 0x1b ];
        }
        final Element viewModeNode = doc.createElement( texts[ 0x8 ] );
        viewModeNode.appendChild( doc.createTextNode( viewMode ) );
        state.appendChild( viewModeNode );

        if( getDisplayed() instanceof DocumentSource ) {
            final DocumentSource viewer = ( DocumentSource ) getDisplayed();
            final float zoom = ( float ) Math.round( viewer.getScale() * 1000d ) / 1000;
            final Point3d p = viewer.getViewport().getCenter( null );
            final float x = ( float ) Math.round( p.x * 1000d ) / 1000;
            final float y = ( float ) Math.round( p.y * 1000d ) / 1000;
            final float z = ( float ) Math.round( p.z * 1000d ) / 1000;

            final Element zoomNode = doc.createElement( texts[ 0x19 ] );
            zoomNode.appendChild( doc.createTextNode( String.valueOf( zoom ) ) );
            state.appendChild( zoomNode );

            final Element viewPointNode = doc.createElement( texts[ 0xa ] );
            viewPointNode.appendChild( doc.createTextNode( String.valueOf( x ) + " " + String.valueOf( y ) + " " + String.valueOf( z ) ) );
            state.appendChild( viewPointNode );
        }

        final String notes = pageContainer.getNotes();
        if( notes != null && ! notes.equals( "" ) ) {
            final Element note = doc.createElement( texts[ 0x15 ] );
            note.appendChild( doc.createTextNode( String.valueOf( notes ) ) );
            state.appendChild( note );
        }
    }

    /**
     * @return the current node's text, formatted together with its project's value when
     *         {@code AppContext3.r()} holds, or an empty string if there is no current node
     */
    public @NotNull String getTitle() {
        final Dataset selected = getNode();
        if( selected != null ) {
            final String userDefined = selected.getLabel();
            if( AppContext3.hasSeveralProjects() ) {
                final Project2 p = AppContext3.projectOf( selected );
                return String.format( texts[ 0x14 ],
                                      p.getName(),
                                      userDefined );
            }
            return userDefined;
        }
        return "";
    }

}
