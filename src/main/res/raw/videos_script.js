(function () {
    if (typeof Ajax === 'undefined') return;
    function type(address, given, audio) {
        if (given) return given;
        if (/\.webm(\?|$)/i.test(address)) return audio ? 'audio/webm' : 'video/webm';
        if (/\.mp3(\?|$)/i.test(address)) return 'audio/mpeg';
        return audio ? 'audio/mp4' : 'video/mp4';
    }
    function manifest(address) {
        return /\.mpd(\?|$)/i.test(address);
    }
    function child(element, name) {
        for (var node = element.firstElementChild; node; node = node.nextElementSibling) {
            if (node.localName === name) return node;
        }
        return null;
    }
    // Where an element's BaseURL points: resolved against its parents' BaseURL and the manifest's address.
    function base(element, address) {
        if (!element || element.nodeType !== 1) return address;
        var parent = base(element.parentNode, address);
        var own = child(element, 'BaseURL');
        return own ? new URL(own.textContent.trim(), parent).href : parent;
    }
    // One item for each video or audio Representation of a DASH manifest that has the whole stream at its BaseURL.
    function dash(address, poster, text, found) {
        var representations = new DOMParser().parseFromString(text, 'application/xml').getElementsByTagName('Representation');
        for (var i = 0; i < representations.length; i++) {
            var representation = representations[i];
            var set = representation.parentNode;
            var mime = representation.getAttribute('mimeType') || set.getAttribute('mimeType') || '';
            var audio = mime.indexOf('audio/') === 0;
            if (!child(representation, 'BaseURL') || (!audio && mime.indexOf('video/') !== 0)) continue;
            found.push({
                src: base(representation, address),
                image: poster,
                width: +(representation.getAttribute('width') || set.getAttribute('width') || 0),
                height: +(representation.getAttribute('height') || set.getAttribute('height') || 0),
                title: document.title,
                isdash: !audio,
                codac: mime,
                videoID: location.href
            });
        }
    }
    function report() {
        var found = [];
        var manifests = {};
        var media = document.querySelectorAll('video, audio');
        for (var i = 0; i < media.length; i++) {
            var element = media[i];
            var audio = element.tagName.toLowerCase() === 'audio';
            var poster = element.poster || '';
            if (poster) Ajax.ongetdata(poster, 'img');
            var sources = [{src: element.currentSrc || element.src, type: ''}];
            var tags = element.getElementsByTagName('source');
            for (var j = 0; j < tags.length; j++) sources.push({src: tags[j].src, type: tags[j].type});
            for (var k = 0; k < sources.length; k++) {
                var address = sources[k].src;
                if (!address || address.indexOf('blob:') === 0) continue;
                if (manifest(address)) {
                    manifests[address] = poster;
                    continue;
                }
                found.push({
                    src: address,
                    image: poster,
                    width: element.videoWidth || element.clientWidth || 0,
                    height: element.videoHeight || element.clientHeight || 0,
                    title: document.title,
                    isdash: false,
                    codac: type(address, sources[k].type, audio),
                    videoID: location.href
                });
            }
        }
        var resources = performance.getEntriesByType('resource');
        for (var r = 0; r < resources.length; r++) {
            if (manifest(resources[r].name) && !(resources[r].name in manifests)) manifests[resources[r].name] = '';
        }
        Promise.all(Object.keys(manifests).map(function (address) {
            return fetch(address).then(function (response) {
                return response.text();
            }).then(function (text) {
                dash(address, manifests[address], text, found);
            }, function () {
            });
        })).then(function () {
            if (found.length > 0) Ajax.onVideoSourcesIterceptFull(JSON.stringify(found), location.href);
        });
    }
    report();
    if (!window.videosScriptListening) {
        window.videosScriptListening = true;
        document.addEventListener('play', report, true);
    }
})();
