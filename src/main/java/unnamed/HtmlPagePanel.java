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
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0014';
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
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0014';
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
        viewer3D.a( node, null, null );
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
        viewer3D.p( texts[ 6 ] );
        viewer3D.t( texts[ 0 ] );
        pageContainer.a( ( KeyEventHandler ) viewer3D );
        pageContainer.a( viewer3D );
        viewer3D.bU().ah();
        viewer3D.z( true );
        viewer3D.setMinimumSize( new Dimension( 0x14,
                                                0x14 ) );
    }

    /*
     * API
     */

    public void showNode( @Nullable2 Project2 project, @Nullable2 Dataset node, @Nullable2 Env.Point3 targetPoint ) {
        if( project == null ) {
            Log.r.warn( texts[ 1 ] );
            return;
        }
        if( this.node == node ) {
            if( targetPoint != null ) {
                getViewer3D().a( targetPoint, ( Project2 ) null, -1.0d );
            }
            return;
        }
        if( this.node != null ) {
            this.node.b( NodeProperty.IMAGE_PATH,
                    imagePathObserver );
        }
        this.node = AppContext3.a( project,
                node ) ? node
                       : null;
        if( this.node == null ) {
            this.node = project.W().h();
            if( this.node.ac().size() == 1 ) {
                this.node = ( Dataset ) this.node.ac().get( 0 );
            }
        }
        if( this.node == null ) {
            Log.r.error( texts[ 9 ] );
        } else if( this.node.x() ) {
            viewer3D.a( this.node,
                         targetPoint,
                         null );
            displayed = viewer3D;
            getViewer3D().e( -1 );
        } else {
            loadCurrentNode( false );
        }
        if( this.node != null ) {
            this.node.a( NodeProperty.IMAGE_PATH,
                      imagePathObserver );
        }
    }

    private boolean loadCurrentNode( boolean forceReload ) {
        boolean result = false;
        if( ! CollectionUtil.e( node.R() ) ) {
            Path file = node.T().resolve( node.R() );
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
            if( forceReload ) {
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

    public boolean navigateTo( @Nullable2 Dataset node,
                               Env.Point3 pick,
                               Project2 project,
                               boolean resetNavigationStacks ) {
        final Dataset target = resolveNode( node );
        if( target == null ) {
            Log.r.error( texts[ 3 ] );
            return false;
        }

        final ApplyNodeTask task = new ApplyNodeTask( this,
                                                      target,
                                                      target.co(),
                                                      resetNavigationStacks,
                                                      pick,
                                                      project );
        getPageContainer().a( CommandKey.APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL,
                              task );
        return true;
    }

    public static Dataset resolveNode( @Nullable2 Dataset node ) {
        if( node != null ) {
            return node;
        }
        final Project2 p = AppContext3.q().z();
        if( p == null ) {
            Log.r.info( texts[ 5 ] );
            return null;
        }
        final Model m = p.W();
        if( m == null || m.h() == null ) {
            Log.r.error( texts[ 2 ] );
            return null;
        }
        final Dataset h = m.h();
        return Feature.TOUCH_SCREEN.d() ? h.ao() : h;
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
        if( viewer3D.dK() == relevant ) {
            viewer3D.dX();
        }
    }

    @Override
    public void onLayoutChanged( NodeEvent event ) {
        // unused
    }

    @Override
    public void onNodeMoved( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.a() );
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
        refreshIfCurrent( ( Dataset ) ev.a() );
    }

    @Override
    public void onNodeRemoved( NodeEvent ev ) {
        refreshIfCurrent( ( Dataset ) ev.a() );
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
        refreshIfCurrent( ( Dataset ) ev.a() );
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
        refreshIfCurrent( ( Dataset ) ev.a() );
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

        final String mode = XmlUtils.b( src, texts[ 0xb ] );
        final String active = XmlUtils.b( src, texts[ 7 ] );
        new Settings2().a( texts[ 0xc ], this );

        final Dataset selected = AppContext3.q().e( src );
        if( selected != null ) {
            navigateTo( selected, null, null, true );

            if( texts[ 4 ].equals( mode ) && getViewer3D() instanceof DocumentSource ) {
                final float f = Float.parseFloat( XmlUtils.b( src, texts[ 0x11 ] ) );
                final String[] xyz = XmlUtils.b( src, texts[ 0x16 ] ).split( " " );
                final Env.Point3 point = new Env.Point3( Double.parseDouble( xyz[ 0 ].trim() ),
                                                         Double.parseDouble( xyz[ 1 ].trim() ),
                                                         Double.parseDouble( xyz[ 2 ].trim() ) );
                getViewer3D().b( point,
                          null,
                          f );
            }
        }

        final String note = XmlUtils.b( src, texts[ 0x13 ] );
        if( note != null ) {
            pageContainer.a( note, true );
        }
        setActive( active.equals( texts[ 0x10 ] ) );
    }

    public void saveState( Document doc, Element parent ) {
        final Element state = doc.createElement( texts[ 0x12 ] );
        parent.appendChild( state );

        final Dataset selected = node;
        AppContext3.q().a( state, selected );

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
            final float zoom = ( float ) Math.round( viewer.dM() * 1000d ) / 1000;
            final Env.Point3 p = viewer.bU().c( null );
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

        final String notes = pageContainer.N();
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
            final String userDefined = selected.Q();
            if( AppContext3.r() ) {
                final Project2 p = AppContext3.a( ( Object ) selected );
                return String.format( texts[ 0x14 ],
                                      p.Z(),
                                      userDefined );
            }
            return userDefined;
        }
        return "";
    }

}
